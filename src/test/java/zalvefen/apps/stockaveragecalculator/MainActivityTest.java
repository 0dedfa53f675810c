/*
 * Checks that MainActivity's pager offers exactly two titled pages and builds both calculator
 * fragments, each carrying its section number in its arguments.
 */
package zalvefen.apps.stockaveragecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothCalculatorsOnTheirPages() {
        // Opening page 1 still leaves page 0 built, because the pager keeps the page beside the
        // current one alive, so both fragments can be looked up by tag.
        CalculatorPage page = new CalculatorPage(1);
        ViewPager pager = (ViewPager) page.activity.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Stock Average", adapter.getPageTitle(0));
        assertEquals("Wanted Profit", adapter.getPageTitle(1));

        Fragment first = page.fragment(0);
        Fragment second = page.fragment(1);
        assertTrue(first instanceof StockAverageCalculatorFragment);
        assertTrue(second instanceof WantedProfitCalculatorFragment);
        assertEquals(1, first.getArguments().getInt("section_number"));
        assertEquals(2, second.getArguments().getInt("section_number"));
        // isShown checks visibility flags up the view tree rather than whether the view is on
        // screen, so the neighbouring page passes too.
        assertTrue(first.getView().isShown());
        assertTrue(second.getView().isShown());
    }
}
