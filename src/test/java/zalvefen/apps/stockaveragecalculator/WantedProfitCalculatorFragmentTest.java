/*
 * Drives the wanted profit page. Each test fills the share count, buy price, wanted profit and the
 * two trade costs, presses calculate, and then reads the single result line, its colour, the toast
 * of failing inputs and the red or black marks. A failing input leaves the result line empty.
 * Clear resets the inputs to zeros and the result to empty.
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
public class WantedProfitCalculatorFragmentTest {
    private CalculatorPage page;

    @Before
    public void openPage() {
        page = new CalculatorPage(1);
    }

    /**
     * Fills all five inputs before the click, so each call is one full calculation.
     */
    private void enter(String numberOfStocks, String stockPrice, String profit, String costToBuy, String costToSell) {
        page.type(R.id.editTextNubmerOfStocks1, numberOfStocks);
        page.type(R.id.editTextStockPrice1, stockPrice);
        page.type(R.id.editTextAmountOfProfitToMake, profit);
        page.type(R.id.editTextCostToBuyStock, costToBuy);
        page.type(R.id.editTextCostToSellStock, costToSell);
        page.click(R.id.buttonCalculateAmountOfProfitToMake);
    }

    @Test
    public void calculateGivesPriceToSellAtAndRise() {
        // Worked case: (3000 profit + 10 + 10 costs) / 896 shares = 3.3705 per share, and 18.90 +
        // 3.3705 = 22.2705, shown as 22.271. The rise of 3.37 is 17.83% of 18.90. The line is
        // expected in dark green, rgb(0, 102, 0).
        enter("896", "18.90", "3000", "10", "10");
        assertEquals("22.271$ : Stock needs to go up +3.37$ ( up 17.83% from actual price)",
                page.text(R.id.textViewStockNeedsToGoUpValue));
        assertEquals(Color.rgb(0, 102, 0), page.colour(R.id.textViewStockNeedsToGoUpValue));
    }

    @Test
    public void failingInputsAreListedAndRedWhileAFailingCostAddsNothing() {
        // A share count of 1.5 and an empty profit both fail, while the valid price stays black
        // and the result stays empty.
        enter("1.5", "18.90", "", "10", "10");
        assertEquals(WantedProfitCalculatorFragment.numberOfStocks1ErrorMsg + "\n"
                + WantedProfitCalculatorFragment.amountOfProfitToMakeErrorMsg + "\n",
                ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.RED, page.colour(R.id.editTextAmountOfProfitToMake));
        assertEquals(Color.BLACK, page.colour(R.id.editTextStockPrice1));
        assertEquals("", page.text(R.id.textViewStockNeedsToGoUpValue));

        // An empty cost to buy is not reported and adds nothing: (3000 + 10) / 896 = 3.3594, so
        // 18.90 becomes 22.259, a rise of 3.36 or 17.77%.
        enter("896", "18.90", "3000", "", "10");
        assertEquals("22.259$ : Stock needs to go up +3.36$ ( up 17.77% from actual price)",
                page.text(R.id.textViewStockNeedsToGoUpValue));
        assertEquals(Color.BLACK, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.BLACK, page.colour(R.id.editTextAmountOfProfitToMake));
    }

    @Test
    public void clearPutsZerosBackAndEmptiesTheResult() {
        enter("896", "18.90", "3000", "10", "10");
        enter("1.5", "18.90", "", "10", "10");
        page.click(R.id.buttonClear);
        assertEquals("0", page.text(R.id.editTextNubmerOfStocks1));
        assertEquals("0.00", page.text(R.id.editTextStockPrice1));
        assertEquals("0.00", page.text(R.id.editTextAmountOfProfitToMake));
        assertEquals("0.00", page.text(R.id.editTextCostToBuyStock));
        assertEquals("0.00", page.text(R.id.editTextCostToSellStock));
        assertEquals("", page.text(R.id.textViewStockNeedsToGoUpValue));
        assertEquals(Color.BLACK, page.colour(R.id.textViewNubmerOfStocks1));
        assertEquals(Color.BLACK, page.colour(R.id.editTextAmountOfProfitToMake));
    }

    @Test
    public void calculateRightAfterClearRejectsEveryZero() {
        page.click(R.id.buttonClear);
        // After clear every input is zero, so all five are rejected in field order, with each
        // message followed by a newline.
        page.click(R.id.buttonCalculateAmountOfProfitToMake);
        assertEquals(WantedProfitCalculatorFragment.numberOfStocks1ErrorMsg + "\n"
                + WantedProfitCalculatorFragment.stockPrice1ErrorMsg + "\n"
                + WantedProfitCalculatorFragment.amountOfProfitToMakeErrorMsg + "\n"
                + WantedProfitCalculatorFragment.costToBuyStockErrorMsg + "\n"
                + WantedProfitCalculatorFragment.costToSellStockErrorMsg + "\n",
                ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, page.colour(R.id.textViewStockPrice1));
        assertEquals(Color.RED, page.colour(R.id.textViewCostToBuyStock));
        assertEquals("", page.text(R.id.textViewStockNeedsToGoUpValue));
    }
}
