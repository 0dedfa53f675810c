package zalvefen.apps.stockaveragecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Launches MainActivity under Robolectric, turns to one calculator's page and drives its views
 * the way a user does.
 */
class CalculatorPage {
    final MainActivity activity;
    final View root;

    CalculatorPage(int position) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        root = fragment(position).getView();
    }

    /** The fragment that MainActivity's pager holds at the given position. */
    Fragment fragment(int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    void type(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    void click(int id) {
        root.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    int colour(int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }
}
