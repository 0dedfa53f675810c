/*
 * Works out the price a holding must be sold at to earn a wanted profit after a fixed buying cost
 * and a fixed selling cost, and shows it on a calculator screen. onCreateView inflates the layout,
 * looks up the labels and input fields, and wires a calculate button and a clear button. Calculate
 * parses five inputs and sets one error flag per field, then either shows the target price with
 * its rise in dollars and percent or colours the failing fields red and lists their messages in a
 * toast. The error flags are instance fields that live across taps, so each path resets them
 * before the tap ends. calculateStockPriceToSellAt produces the target price and
 * calculateEndPriceAndPercentage turns it into the displayed text.
 */
package zalvefen.apps.stockaveragecalculator;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class WantedProfitCalculatorFragment extends Fragment {
    /**
     * Key under which newInstance stores the section number in the fragment's arguments bundle.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    TextView textViewNumberOfStocks1;
    TextView textViewStockPrice1;
    TextView textViewAmountOfProfitToMake;
    TextView textViewEndStockPriceToSellAt;
    TextView textViewCostToBuyStock;
    TextView textViewCostToSellStock;
    EditText editTextNumberOfStocks1;
    EditText editTextStockPrice1;
    EditText editTextAmountOfProfitToMake;
    EditText editTextCostToBuyStock;
    EditText editTextCostToSellStock;
    TextView textViewStockNeedsToGoUp;

    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * The calculate handler sets each flag when its field is empty, does not parse, or is not
     * above zero. The same tap reads the flags to choose between the result path and the error
     * path.
     */
    boolean numberOfStocks1Error = false;
    /**
     * The messages are static, so all instances share them. The error path appends them to the
     * toast text one per line, in the order the fields are checked.
     */
    static String numberOfStocks1ErrorMsg = "Number of stocks to sell must be a number above 0";

    boolean stockPrice1Error = false;
    static String stockPrice1ErrorMsg = "Stock price must be a number above 0.00$";

    boolean amountOfProfitToMakeError = false;
    static String amountOfProfitToMakeErrorMsg = "Profit wanted must be above 0.00$";

    boolean costToBuyStockError = false;
    static String costToBuyStockErrorMsg = "Cost To Buy Stock must be greater then 0.00$";

    boolean costToSellStockError = false;
    static String costToSellStockErrorMsg = "Cost To Sell Stock must be greater then 0.00$";

    public WantedProfitCalculatorFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static WantedProfitCalculatorFragment newInstance(int sectionNumber) {
        // The number goes through setArguments rather than a constructor parameter because the
        // framework keeps the arguments bundle when it re-creates the fragment with the empty
        // constructor.
        WantedProfitCalculatorFragment fragment = new WantedProfitCalculatorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_wanted_profit_calculator, container, false);

        // This instance is obtained once per created view, and every calculate tap logs through
        // it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        textViewNumberOfStocks1 = (TextView) rootView.findViewById(R.id.textViewNubmerOfStocks1);
        textViewStockPrice1 = (TextView) rootView.findViewById(R.id.textViewStockPrice1);
        editTextNumberOfStocks1 = (EditText) rootView.findViewById(R.id.editTextNubmerOfStocks1);
        editTextStockPrice1 = (EditText) rootView.findViewById(R.id.editTextStockPrice1);

        textViewAmountOfProfitToMake = (TextView) rootView.findViewById(R.id.textViewAmountOfProfitToMake);
        textViewEndStockPriceToSellAt = (TextView) rootView.findViewById(R.id.textViewEndStockPriceToSellAt);

        textViewCostToBuyStock = (TextView) rootView.findViewById(R.id.textViewCostToBuyStock);
        textViewCostToSellStock = (TextView) rootView.findViewById(R.id.textViewCostToSellStock);
        editTextCostToBuyStock = (EditText) rootView.findViewById(R.id.editTextCostToBuyStock);
        editTextCostToSellStock = (EditText) rootView.findViewById(R.id.editTextCostToSellStock);

        editTextAmountOfProfitToMake = (EditText) rootView.findViewById(R.id.editTextAmountOfProfitToMake);

        textViewStockNeedsToGoUp = (TextView) (rootView.findViewById(R.id.textViewStockNeedsToGoUpValue));
        // The result line stays empty in dark green until the first valid calculation writes into
        // it.
        textViewStockNeedsToGoUp.setTextColor(Color.rgb(0,102,0));
        textViewStockNeedsToGoUp.setText("");

        Button calculateButton = (Button) (rootView.findViewById(R.id.buttonCalculateAmountOfProfitToMake));
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that fails to parse leaves its local at zero. A zero count never reaches
                // the division, because a count error blocks the result path.
                int numberOfStocks1 = 0;
                double stockPrice1 = 0;
                double amountOfProfitToMake = 0;
                double costToBuyStock = 0;
                double costToSellStock = 0;

                // One select-content event is logged per tap before any validation, so invalid
                // taps are counted too.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "wantedProfitCalculaor");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "wantedProfitCalculaor");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                try {
                    // Integer.valueOf throws NumberFormatException for empty text or a decimal
                    // such as "10.5". Either case is flagged the same way as a value of zero or
                    // below.
                    numberOfStocks1 = Integer.valueOf(editTextNumberOfStocks1.getText().toString());
                    if(numberOfStocks1 <= 0){
                        numberOfStocks1Error = true;
                    }
                } catch (NumberFormatException e){
                    numberOfStocks1Error = true;
                }

                try {
                    // Double.valueOf accepts text such as "18.9" or "1e2". Empty text throws and
                    // is flagged.
                    stockPrice1 = Double.valueOf(editTextStockPrice1.getText().toString());
                    if(stockPrice1 <= 0){
                        stockPrice1Error = true;
                    }
                } catch (NumberFormatException e){
                    stockPrice1Error = true;
                }

                try {
                    // A cost of zero or below sets its flag, but the variable keeps the parsed
                    // value. That value is what the calculation receives if the result path is
                    // taken.
                    costToBuyStock = Double.valueOf(editTextCostToBuyStock.getText().toString());
                    if(costToBuyStock <= 0){
                        costToBuyStockError = true;
                    }
                } catch (NumberFormatException e){
                    costToBuyStockError= true;
                }

                try {
                    costToSellStock = Double.valueOf(editTextCostToSellStock.getText().toString());
                    if(costToSellStock <= 0){
                        costToSellStockError = true;
                    }
                } catch (NumberFormatException e){
                    costToSellStockError= true;
                }

                try {
                    amountOfProfitToMake = Double.valueOf(editTextAmountOfProfitToMake.getText().toString());
                    if(amountOfProfitToMake <= 0){
                        amountOfProfitToMakeError = true;
                    }
                } catch (NumberFormatException e){
                    amountOfProfitToMakeError = true;
                }

                // Only count, price and profit decide whether the result is shown. A cost field
                // that fails to parse keeps its starting value of 0 and so adds nothing to the
                // target price; its error is reported only when another field fails too.
                if(numberOfStocks1Error == false && stockPrice1Error == false && amountOfProfitToMakeError == false){
                    // YAY Valid Results
                    double endStockPrice = calculateStockPriceToSellAt(numberOfStocks1, stockPrice1,amountOfProfitToMake,costToBuyStock,costToSellStock);

                    // The valid path turns every label and field black, undoing any red left by an
                    // earlier invalid tap.
                    textViewNumberOfStocks1.setTextColor(Color.BLACK);
                    editTextNumberOfStocks1.setTextColor(Color.BLACK);
                    textViewStockPrice1.setTextColor(Color.BLACK);
                    editTextStockPrice1.setTextColor(Color.BLACK);
                    textViewAmountOfProfitToMake.setTextColor(Color.BLACK);
                    editTextAmountOfProfitToMake.setTextColor(Color.BLACK);
                    textViewEndStockPriceToSellAt.setTextColor(Color.BLACK);
                    textViewCostToBuyStock.setTextColor(Color.BLACK);
                    textViewCostToSellStock.setTextColor(Color.BLACK);
                    editTextCostToBuyStock.setTextColor(Color.BLACK);
                    editTextCostToSellStock.setTextColor(Color.BLACK);
                    // A failing cost leaves its flag set here, so it is cleared for the next tap.
                    costToBuyStockError = false;
                    costToSellStockError = false;

                    // The display text is built from the same count and price that produced
                    // endStockPrice, so the rise and percentage describe the price just computed.
                    String calculatedPriceAndPercentage = calculateEndPriceAndPercentage(numberOfStocks1, stockPrice1, endStockPrice,costToBuyStock,costToSellStock);
                    textViewStockNeedsToGoUp.setText(calculatedPriceAndPercentage);
                } else {
                    // Invalid
                    String errorMsg = "";
                    // Each field is coloured on its own, red when failing and black otherwise, so
                    // only the currently failing fields stand out. Each failing field adds its
                    // message in check order.
                    if(numberOfStocks1Error){
                        errorMsg += numberOfStocks1ErrorMsg +"\n";
                        textViewNumberOfStocks1.setTextColor(Color.RED);
                        editTextNumberOfStocks1.setTextColor(Color.RED);
                    } else{
                        textViewNumberOfStocks1.setTextColor(Color.BLACK);
                        editTextNumberOfStocks1.setTextColor(Color.BLACK);
                    }
                    if(stockPrice1Error){
                        errorMsg += stockPrice1ErrorMsg +"\n";
                        textViewStockPrice1.setTextColor(Color.RED);
                        editTextStockPrice1.setTextColor(Color.RED);
                    }else{
                        textViewStockPrice1.setTextColor(Color.BLACK);
                        editTextStockPrice1.setTextColor(Color.BLACK);
                    }
                    if(amountOfProfitToMakeError){
                        errorMsg += amountOfProfitToMakeErrorMsg +"\n";
                        textViewAmountOfProfitToMake.setTextColor(Color.RED);
                        editTextAmountOfProfitToMake.setTextColor(Color.RED);
                    }else{
                        textViewAmountOfProfitToMake.setTextColor(Color.BLACK);
                        editTextAmountOfProfitToMake.setTextColor(Color.BLACK);
                    }

                    if(costToBuyStockError){
                        errorMsg += costToBuyStockErrorMsg +"\n";
                        textViewCostToBuyStock.setTextColor(Color.RED);
                        editTextCostToBuyStock.setTextColor(Color.RED);
                    }else{
                        textViewCostToBuyStock.setTextColor(Color.BLACK);
                        editTextCostToBuyStock.setTextColor(Color.BLACK);
                    }
                    if(costToSellStockError){
                        errorMsg += costToSellStockErrorMsg +"\n";
                        textViewCostToSellStock.setTextColor(Color.RED);
                        editTextCostToSellStock.setTextColor(Color.RED);
                    }else{
                        textViewCostToSellStock.setTextColor(Color.BLACK);
                        editTextCostToSellStock.setTextColor(Color.BLACK);
                    }
                    // The result of an earlier valid tap no longer matches the inputs.
                    textViewStockNeedsToGoUp.setText("");

                    // The toast shows the collected messages; the text ends with a trailing
                    // newline from the last message added.
                    Toast.makeText(rootView.getContext(), errorMsg, Toast.LENGTH_LONG).show();

                    // All five flags are reset so the next tap starts with no error recorded,
                    // since these fields would otherwise keep a failure from this tap.
                    numberOfStocks1Error = false;
                    stockPrice1Error = false;
                    amountOfProfitToMakeError = false;
                    costToBuyStockError = false;
                    costToSellStockError = false;
                }
            }
        });

        // Clear only resets colours and text and leaves the error flags alone. Every calculate tap
        // has already reset the flags to false before it ends.
        Button clearButton = (Button) (rootView.findViewById(R.id.buttonClear));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewNumberOfStocks1.setTextColor(Color.BLACK);
                editTextNumberOfStocks1.setTextColor(Color.BLACK);
                // Clearing puts zeros back in the fields. Pressing calculate again straight away
                // therefore reports every field as an error.
                editTextNumberOfStocks1.setText("0");

                textViewStockPrice1.setTextColor(Color.BLACK);
                editTextStockPrice1.setTextColor(Color.BLACK);
                editTextStockPrice1.setText("0.00");

                textViewAmountOfProfitToMake.setTextColor(Color.BLACK);
                editTextAmountOfProfitToMake.setTextColor(Color.BLACK);
                editTextAmountOfProfitToMake.setText("0.00");

                // The shown result is removed so it does not describe the reset inputs.
                textViewStockNeedsToGoUp.setText("");

                textViewCostToBuyStock.setTextColor(Color.BLACK);
                editTextCostToBuyStock.setTextColor(Color.BLACK);
                editTextCostToBuyStock.setText("0.00");

                textViewCostToSellStock.setTextColor(Color.BLACK);
                editTextCostToSellStock.setTextColor(Color.BLACK);
                editTextCostToSellStock.setText("0.00");
            }
        });


        return rootView;
    }


    /**
     * Spreads the wanted profit plus both fixed costs evenly over the shares and adds that
     * per-share amount to the buy price. Tracing the example below: (3000 + 10 + 10) / 896 =
     * 3.3705..., and 18.90 + 3.3705... = 22.2705..., the ~22.27 stated. The numerator is a double,
     * so the division is not integer division. The caller only reaches this method with a count
     * above zero.
     */
    public double calculateStockPriceToSellAt(int numberOfStocks1, double stockPrice1, double amountOfProfitToMake, double costToBuyStock, double costToSellStock){
        // example
        // 896 Stocks
        // Stock Price   = 18.90
        // amountOfProfit = 3000
        // cost to buy stock = 10
        // cost to sell stock = 10
        // result should be ~ 22.27
        double amountOfProfitDividedByNoOfStocks = (amountOfProfitToMake + costToBuyStock + costToSellStock)/numberOfStocks1;
        return stockPrice1 + amountOfProfitDividedByNoOfStocks;
    }

    /**
     * Formats the target price together with how far the price must rise from the buy price, both
     * in dollars and as a percentage of the buy price.
     */
    public String calculateEndPriceAndPercentage(int numberOfStocks1, double stockPrice1, double endStockPrice, double costToBuyStock, double costToSellStock){
        // The target is shown to three decimals and the rise and percentage to two, with percent =
        // end * 100 / price - 100. For the example above this gives "22.271$ : Stock needs to go
        // up +3.37$ ( up 17.83% from actual price)". String.format uses the default locale, so the
        // decimal separator can be a comma.
        return String.format("%.3f", endStockPrice) + "$ : Stock needs to go up +" + String.format("%.2f", (endStockPrice - stockPrice1)) + "$ ( up " + String.format("%.2f",(((100 * endStockPrice) / stockPrice1)-100))+"% from actual price)";
    }

}
