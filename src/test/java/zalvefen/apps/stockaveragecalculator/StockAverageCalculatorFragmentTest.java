/*
 * Drives the stock average page through CalculatorPage. Each test fills the two lots of shares and
 * prices, presses calculate, and then reads the result fields, the toast that lists failing
 * inputs, and the label and field colours. Red marks a failing input and black a passing one. Both
 * clear and a later good calculation turn the marks back to black.
 */
package zalvefen.apps.stockaveragecalculator;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockAverageCalculatorFragmentTest {
    private CalculatorPage page;

    @Before
    public void openPage() {
        page = new CalculatorPage(0);
    }

    /**
     * Sets all four inputs before clicking, so each call runs one full calculation on exactly
     * these values.
     */
    private void enter(String numberOfStocks1, String numberOfStocks2, String stockPrice1, String stockPrice2) {
        page.type(R.id.editTextNubmerOfStocks1, numberOfStocks1);
        page.type(R.id.editTextNubmerOfStocks2, numberOfStocks2);
        page.type(R.id.editTextStockPrice1, stockPrice1);
        page.type(R.id.editTextStockPrice2, stockPrice2);
        page.click(R.id.buttonCalculateStockPrice);
    }

    @Test
    public void calculateGivesTotalSharesAndWeightedAveragePrice() {
        // Worked case: 10 shares at 20 and 5 shares at 26 make 15 shares costing 200 + 130 = 330,
        // and 330 / 15 = 22.0.
        enter("10", "5", "20", "26");
        assertEquals("15", page.text(R.id.editTextEndNumberOfStocks));
        assertEquals("22.0", page.text(R.id.editTextEndStockPrice));
    }

    @Test
    public void failingInputsAreListedAndRedUntilCorrected() {
        // An empty share count and a zero price both fail, while the other lot stays black and the
        // result count reads "0".
        enter("", "5", "0", "26");
        assertEquals(StockAverageCalculatorFragment.numberOfStocks1ErrorMsg + "\n"
                + StockAverageCalculatorFragment.stockPrice1ErrorMsg + "\n", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.RED, page.colour(R.id.textViewStockPrice1));
        assertEquals(Color.RED, page.colour(R.id.editTextStockPrice1));
        assertEquals(Color.BLACK, page.colour(R.id.textViewNubmerOfStocks2));
        assertEquals(Color.BLACK, page.colour(R.id.editTextStockPrice2));
        assertEquals("0", page.text(R.id.editTextEndNumberOfStocks));

        // Good input afterwards must remove the earlier red marks as well as give the result.
        enter("10", "5", "20", "26");
        assertEquals("15", page.text(R.id.editTextEndNumberOfStocks));
        assertEquals(Color.BLACK, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.BLACK, page.colour(R.id.editTextStockPrice1));
    }

    @Test
    public void clearPutsZerosBackAndBlack() {
        enter("10", "5", "20", "26");
        // Leaves red marks and bad text behind, so the test shows that clear resets both the
        // values and the colours.
        enter("", "5", "0", "26");
        page.click(R.id.buttonClear);
        assertEquals("0", page.text(R.id.editTextNubmerOfStocks1));
        assertEquals("0", page.text(R.id.editTextNubmerOfStocks2));
        assertEquals("0.00", page.text(R.id.editTextStockPrice1));
        assertEquals("0.00", page.text(R.id.editTextStockPrice2));
        assertEquals("0", page.text(R.id.editTextEndNumberOfStocks));
        assertEquals("0.00", page.text(R.id.editTextEndStockPrice));
        assertEquals(Color.BLACK, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.BLACK, page.colour(R.id.editTextStockPrice1));
    }

    @Test
    public void calculateRightAfterClearRejectsEveryZero() {
        page.click(R.id.buttonClear);
        // Clear puts zeros in every input, and all four zeros are then rejected and listed in
        // field order.
        page.click(R.id.buttonCalculateStockPrice);
        assertEquals(StockAverageCalculatorFragment.numberOfStocks1ErrorMsg + "\n"
                + StockAverageCalculatorFragment.numberOfStocks2ErrorMsg + "\n"
                + StockAverageCalculatorFragment.stockPrice1ErrorMsg + "\n"
                + StockAverageCalculatorFragment.stockPrice2ErrorMsg, ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, page.colour(R.id.editTextNubmerOfStocks2));
        assertEquals(Color.RED, page.colour(R.id.textViewStockPrice2));
    }
}
