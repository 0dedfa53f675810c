/*
 * Shows a form for two share lots, each a count and a price, and on a button press writes the
 * combined share count and the share-weighted average price into two result fields. onCreateView
 * inflates the layout, looks up every view once into fields, and attaches two click listeners. The
 * calculate listener logs an analytics event, parses the four inputs and sets four error flags,
 * then either reports the errors (red labels, a long Toast, zeroed results) or computes the
 * average through calculateNewStockPrice. The clear listener resets inputs, results and colours.
 * The view fields are usable only after onCreateView has run.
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

public class StockAverageCalculatorFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Message texts joined into the error Toast, in the same order as the fields on the form.
     */
    static String numberOfStocks1ErrorMsg = "Current number of owned stocks must be a number above 0";
    static String numberOfStocks2ErrorMsg = "Current Number of stocks to buy to cost average must be a number above 0";
    static String stockPrice1ErrorMsg = "Owned stock price must be a number above 0.00$";
    static String stockPrice2ErrorMsg = "Price of stocks to buy to cost average must be above 0.00$";
    /**
     * Obtained in onCreateView; the calculate listener logs one event through it on each click,
     * before validation.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView textViewNumberOfStocks1;
    TextView textViewNumberOfStocks2;
    TextView textViewStockPrice1;
    TextView textViewStockPrice2;
    EditText editTextNumberOfStocks1;
    EditText editTextNumberOfStocks2;
    EditText editTextStockPrice1;
    EditText editTextStockPrice2;
    TextView textViewEndNumberOfStocks;
    TextView textViewEndStockPrice;
    EditText editTextEndNumberOfStocks;
    EditText editTextEndStockPrice;

    /**
     * Set true by a failed parse or a non-positive value and read to build the error message. They
     * are fields rather than locals, so the error branch must reset them to false, or a past error
     * would block every later valid click.
     */
    boolean numberOfStocks1Error = false;
    boolean numberOfStocks2Error = false;
    boolean stockPrice1Error = false;
    boolean stockPrice2Error = false;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static StockAverageCalculatorFragment newInstance(int sectionNumber) {
        StockAverageCalculatorFragment fragment = new StockAverageCalculatorFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the value travels with the fragment when the framework
        // recreates it.
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_stock_average_calculator, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        textViewNumberOfStocks1 = (TextView) rootView.findViewById(R.id.textViewNubmerOfStocks1);
        textViewNumberOfStocks2 = (TextView) rootView.findViewById(R.id.textViewNubmerOfStocks2);
        textViewStockPrice1 = (TextView) rootView.findViewById(R.id.textViewStockPrice1);
        textViewStockPrice2 = (TextView) rootView.findViewById(R.id.textViewStockPrice2);
        editTextNumberOfStocks1 = (EditText) rootView.findViewById(R.id.editTextNubmerOfStocks1);
        editTextNumberOfStocks2 = (EditText) rootView.findViewById(R.id.editTextNubmerOfStocks2);
        editTextStockPrice1 = (EditText) rootView.findViewById(R.id.editTextStockPrice1);
        editTextStockPrice2 = (EditText) rootView.findViewById(R.id.editTextStockPrice2);
        textViewEndNumberOfStocks = (TextView) rootView.findViewById(R.id.textViewEndNumberOfStocks);
        textViewEndStockPrice = (TextView) rootView.findViewById(R.id.textViewEndStockPrice);
        editTextEndNumberOfStocks = (EditText) rootView.findViewById(R.id.editTextEndNumberOfStocks);
        editTextEndStockPrice = (EditText) rootView.findViewById(R.id.editTextEndStockPrice);

        Button button = (Button) rootView.findViewById(R.id.buttonCalculateStockPrice);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // These defaults are only kept when parsing fails, and a failed parse sets a flag,
                // so a default never reaches the calculation.
                int numberOfStocks1 = 0;
                int numberOfStocks2 = 0;
                double stockPrice1 = 0.00;
                double stockPrice2 = 0.00;
                Bundle bundle = new Bundle();
                // The same fixed id, name and type are sent on every click, so each click logs an
                // identical event.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "stockAverageCalculaor");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "stockAverageCalculaor");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                //validate the inputs
                try{
                    // Integer.valueOf throws NumberFormatException on empty text, decimal text
                    // such as "2.5", or a value outside int range; each of these counts as an
                    // error, and the check below also rejects 0 and negatives.
                    numberOfStocks1 = Integer.valueOf(editTextNumberOfStocks1.getText().toString());
                    if(numberOfStocks1 <= 0)
                        numberOfStocks1Error = true;
                }catch(NumberFormatException e){
                    numberOfStocks1Error = true;
                }
                try{
                    numberOfStocks2 = Integer.valueOf(editTextNumberOfStocks2.getText().toString());
                    if(numberOfStocks2 <= 0)
                        numberOfStocks2Error = true;
                }catch(NumberFormatException e){
                    numberOfStocks2Error = true;
                }
                try{
                    // Double.valueOf accepts decimal text such as "12.50"; empty text throws and
                    // becomes an error.
                    stockPrice1 = Double.valueOf(editTextStockPrice1.getText().toString());
                    if(stockPrice1 <= 0.00)
                        stockPrice1Error = true;
                }catch(NumberFormatException e){
                    stockPrice1Error = true;
                }
                try{
                    stockPrice2 = Double.valueOf(editTextStockPrice2.getText().toString());
                    if(stockPrice2 <= 0.00)
                        stockPrice2Error = true;
                }catch (NumberFormatException e){
                    stockPrice2Error = true;
                }

                // Every field is recoloured here, failing ones red and the rest black, so a field
                // corrected since the last click loses its red.
                if(numberOfStocks1Error || numberOfStocks2Error || stockPrice1Error || stockPrice2Error){
                    String errorMsg = "";
                    if(numberOfStocks1Error){
                        errorMsg += numberOfStocks1ErrorMsg + "\n";
                        textViewNumberOfStocks1.setTextColor(Color.RED);
                        editTextNumberOfStocks1.setTextColor(Color.RED);
                    }else{
                        textViewNumberOfStocks1.setTextColor(Color.BLACK);
                        editTextNumberOfStocks1.setTextColor(Color.BLACK);
                    }
                    if(numberOfStocks2Error){
                        errorMsg += numberOfStocks2ErrorMsg + "\n";
                        textViewNumberOfStocks2.setTextColor(Color.RED);
                        editTextNumberOfStocks2.setTextColor(Color.RED);
                    }else{
                        textViewNumberOfStocks2.setTextColor(Color.BLACK);
                        editTextNumberOfStocks2.setTextColor(Color.BLACK);
                    }
                    if(stockPrice1Error){
                        errorMsg += stockPrice1ErrorMsg + "\n";
                        textViewStockPrice1.setTextColor(Color.RED);
                        editTextStockPrice1.setTextColor(Color.RED);
                    }else{
                        textViewStockPrice1.setTextColor(Color.BLACK);
                        editTextStockPrice1.setTextColor(Color.BLACK);
                    }
                    if(stockPrice2Error){
                        errorMsg += stockPrice2ErrorMsg; //no line break because last error msg
                        textViewStockPrice2.setTextColor(Color.RED);
                        editTextStockPrice2.setTextColor(Color.RED);
                    }else{
                        textViewStockPrice2.setTextColor(Color.BLACK);
                        editTextStockPrice2.setTextColor(Color.BLACK);
                    }
                    // One Toast lists all failing fields at once, each message on its own line.
                    Toast.makeText(rootView.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                    // The result of an earlier valid click no longer matches the inputs.
                    editTextEndStockPrice.setText("0.00");
                    editTextEndNumberOfStocks.setText("0");
                    // Cleared here so the next click validates from scratch.
                    numberOfStocks1Error = false;
                    numberOfStocks2Error = false;
                    stockPrice1Error = false;
                    stockPrice2Error = false;
                }
                else{
                        //text field populated
                        textViewEndStockPrice = (TextView) rootView.findViewById(R.id.textViewEndStockPrice);
                        textViewEndNumberOfStocks = (TextView) rootView.findViewById(R.id.textViewEndNumberOfStocks);
                        editTextEndStockPrice = (EditText) rootView.findViewById(R.id.editTextEndStockPrice);
                        editTextEndNumberOfStocks = (EditText) rootView.findViewById(R.id.editTextEndNumberOfStocks);
                        // Both counts are positive here, so the total is at least 2 and the
                        // division below cannot be by zero.
                        int numberOfTotalStocks = numberOfStocks1 + numberOfStocks2;
                        // For example 1 share at 1.0 and 2 at 2.0 give 5.0 / 3; String.valueOf
                        // then shows 1.6666666666666667, unrounded, beside a total of 3.
                        double endStockPrice = calculateNewStockPrice(numberOfStocks1, numberOfStocks2, stockPrice1, stockPrice2);
                        editTextEndStockPrice.setText(String.valueOf(endStockPrice));
                        editTextEndNumberOfStocks.setText(String.valueOf(numberOfTotalStocks));
                        // A valid calculation clears any red left from an earlier failed click.
                        textViewNumberOfStocks1.setTextColor(Color.BLACK);
                        editTextNumberOfStocks1.setTextColor(Color.BLACK);
                        textViewNumberOfStocks2.setTextColor(Color.BLACK);
                        editTextNumberOfStocks2.setTextColor(Color.BLACK);
                        textViewStockPrice1.setTextColor(Color.BLACK);
                        editTextStockPrice1.setTextColor(Color.BLACK);
                        textViewStockPrice2.setTextColor(Color.BLACK);
                        editTextStockPrice2.setTextColor(Color.BLACK);
                    }

            }
        });

        // Resets the form to its starting state without running validation.
        Button clearButton = (Button) rootView.findViewById(R.id.buttonClear);
        clearButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                //clear all the fields, error and result
                editTextNumberOfStocks1.setText("0");
                editTextNumberOfStocks2.setText("0");
                editTextStockPrice1.setText("0.00");
                editTextStockPrice2.setText("0.00");
                editTextEndStockPrice.setText("0.00");
                editTextEndNumberOfStocks.setText("0");
                textViewNumberOfStocks1.setTextColor(Color.BLACK);
                editTextNumberOfStocks1.setTextColor(Color.BLACK);
                textViewNumberOfStocks2.setTextColor(Color.BLACK);
                editTextNumberOfStocks2.setTextColor(Color.BLACK);
                textViewStockPrice1.setTextColor(Color.BLACK);
                editTextStockPrice1.setTextColor(Color.BLACK);
                textViewStockPrice2.setTextColor(Color.BLACK);
                editTextStockPrice2.setTextColor(Color.BLACK);
            }
        });

        return rootView;
    }

    /**
     * Returns the share-weighted average price. For example, 10 shares at 20.0 and 5 at 26.0 give
     * (200.0 + 130.0) / 15 = 22.0.
     */
    public double calculateNewStockPrice(int noStock1, int noStock2, double price1, double price2){
        // The int products are widened to double when multiplied by the prices. Callers must pass
        // a non-zero total; with a zero total the double division gives NaN or an infinity rather
        // than throwing.
        int totalStocks = noStock1 + noStock2;
        return (noStock1 * price1 + noStock2 * price2) / totalStocks;
    }
}
