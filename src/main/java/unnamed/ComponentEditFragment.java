/*
 * Shows one income component of a financial year, lets the user edit it, and stores it on save.
 * Arguments from newInstance are read in onCreate. onActivityCreated then opens the store, loads
 * the bean by id or builds a new one, fills and wires the views, and computes the financial year's
 * millisecond limits. onResume needs the bean set there, and for a new component with a partner it
 * posts a one-time prompt whose listeners write back into whoSpinner. The save menu item validates
 * the inputs, derives a total, inserts or updates the row, and returns to the previous screen. The
 * helper classes share package-private state with this fragment: component, whoSpinner,
 * startMillis and endMillis.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.CustomFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.FrequencyEnum;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment for viewing or editing Component details
 */
public class ComponentEditFragment extends CustomFragment {

    public static final String FRAGMENT_TAG = ComponentEditFragment.class.getName();

    /**
     * When false, the who selector is hidden and onResume never posts the partner prompt.
     */
    private boolean hasPartner = false;
    /**
     * Set before the prompt is posted, so later onResume calls on the same instance do not post it
     * again.
     */
    private boolean partnerPromptShown = false;
    private ComponentStore store;
    /**
     * Package-private so StartDateSetListener can read its financial year. It is set in
     * onActivityCreated and is null when no stored row matched componentId.
     */
    ComponentBean component;
    private String currentEstimate,projectedEstimate,financialYear,incomeType;
    private int componentId;
    private TextView currentEstimateView,projectedEstimateView;
    private TextView typeView;
    private EditText titleInput,amountInput,startDateInput,endDateInput;
    /**
     * Package-private because ChooseCustomerListener and ChoosePartnerListener set its selection
     * from the prompt.
     */
    Spinner whoSpinner;
    private Spinner frequencySpinner;
    private TextView financialYearView;
    private InputMethodManager inputMethodManager;
    private LinearLayout startDateLayout,endDateLayout;
    /**
     * First and last millisecond of the financial year in the default time zone, computed near the
     * end of onActivityCreated. The date pickers and StartDateSetListener read them each time a
     * picker opens or a date is set, not when the listeners are created, so they see the computed
     * values.
     */
    long startMillis, endMillis;

    /**
     * The argument keys written here must match the keys read in onCreate, which runs after the
     * fragment is attached.
     */
    public static final ComponentEditFragment newInstance (boolean hasPartner, String currentEstimate, String projectedEstimate, int id, String financialYear, String incomeType) {

        ComponentEditFragment fragment = new ComponentEditFragment();

        Bundle args = new Bundle(5);
        args.putBoolean("hasPartner",hasPartner);
        args.putString("currentEstimate",currentEstimate);
        args.putString("projectedEstimate",projectedEstimate);
        args.putInt("id",id);
        args.putString("financialYear",financialYear);
        args.putString("incomeType",incomeType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only inflates the layout; the views are looked up in onActivityCreated, once getView()
     * returns this tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_component_edit,container,false);
    }

    /**
     * Copies the six arguments into fields before any view exists, so onActivityCreated can build
     * or load the component from them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasPartner = getArguments().getBoolean("hasPartner");
        currentEstimate = getArguments().getString("currentEstimate");
        projectedEstimate = getArguments().getString("projectedEstimate");
        componentId = getArguments().getInt("id");
        financialYear = getArguments().getString("financialYear");
        incomeType = getArguments().getString("incomeType");

        // On SDK 9 and above the save menu is enabled here; below that it is enabled in
        // onActivityCreated, so both paths end with the menu on.
        if (!CalculatorRepository.isSdkBelow(9)) {
            this.setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds the menu_save item, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_save,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reads component.getId(), so it relies on onActivityCreated having set component; a null
     * component would throw here when hasPartner is true and the prompt has not been shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.getActivity().setTitle(this.getString(R.string.title_component_details));

        // Ask once, after a short delay, whether a new component belongs to the customer or the partner
        if (!partnerPromptShown && hasPartner && component.getId() <= 0) {
            partnerPromptShown = true;
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main thread after 1000 ms. The runnable reads the fragment's activity
            // and whoSpinner when it fires, not now.
            handler.postDelayed(new PartnerPromptRunnable(this),1000);
        }
    }

    /**
     * Validates first and touches the bean only when no errors are found. It then normalises the
     * amount, computes the total, writes the row and goes back. Any parse failure during that work
     * lands in the catch block instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_save) {

            // An empty string means every check passed; otherwise it holds the messages joined
            // with newlines.
            String validationErrors = collectValidationErrors();

            if (AppHelper.isNullOrEmpty(validationErrors)) {
                // The selector shows "Self" and "Partner", so any selection other than "Partner"
                // is stored as "Customer".
                component.setWho("Partner".equals(whoSpinner.getSelectedItem().toString()) ? "Partner" : "Customer");
                component.setTitle(titleInput.getText().toString());
                String amount = amountInput.getText().toString();
                // Normalises the amount before storing it: blank becomes "0", and "$250" becomes
                // "250". The text watcher keeps at most one leading "$", so one substring is
                // enough.
                if (amount == null || amount.trim().equals("")) {
                    component.setAmount("0");
                }
                else if (amount.startsWith("$")) {
                    component.setAmount(amount.substring(1));
                }
                else {
                    component.setAmount(amount);
                }
                component.setFrequency(frequencySpinner.getSelectedItem().toString());
                component.setStartDate(startDateInput.getText().toString());
                component.setEndDate(endDateInput.getText().toString());
                try {
                    String total = "";
                    // For a single amount the total is just the amount formatted as currency; the
                    // end date is not used.
                    if (FrequencyEnum.SINGLE_AMOUNT.getValue().equals(component.getFrequency())) {
                        total = NumberFormats.CurrencyFormat.format(Double.parseDouble(component.getAmount()));
                    }
                    else {
                        // Both dates must parse in day/month/year form. A bad or empty end date
                        // throws here, and the catch block handles it.
                        long start = DateFormats.dayMonthYearSlash.parse(startDateInput.getText().toString()).getTime();
                        long end = DateFormats.dayMonthYearSlash.parse(endDateInput.getText().toString()).getTime();
                        // Rounded to whole days, so the hour a daylight saving change takes or gives
                        // does not change the count. For example, 13 days and 23 hours gives 14.
                        long difference = Math.round((end - start) / 86400000.0);
                        double perDay;
                        // Re-reads the input and repeats the normalisation above, because
                        // component.getAmount() already holds the stripped value while this branch
                        // uses the raw text.
                        amount = amountInput.getText().toString();
                        if (amount == null || amount.trim().equals("")) {
                            amount = "0";
                        }
                        else if (amount.startsWith("$")) {
                            amount = amount.substring(1);
                        }
                        // Example: an amount of 700 with a frequency whose getDays() is 7 gives
                        // 100 per day. Over 14 days that is 1400, which the currency format then
                        // renders.
                        perDay = Double.parseDouble(amount) / FrequencyEnum.get(frequencySpinner.getSelectedItem().toString()).getDays();
                        total = NumberFormats.CurrencyFormat.format(difference * perDay);
                    }
                    component.setTotal(total);
                    // Id 0 marks a component built in onActivityCreated, so it is inserted. Any
                    // other id updates the existing row matched by id, with the store opened and
                    // closed around the call.
                    if (component.getId() == 0) {
                        store.save(component);
                    } else {
                        store.open(false);
                        store.database.update(store.tableName, store.toContentValues(component), "id=" + component.getId(), null);
                        store.close();
                    }
                    // Leaves the screen only after a successful write.
                    this.getActivity().onBackPressed();
                }
                catch (Exception e) {
                    // Captured for the anonymous listener below. Pressing OK on this dialog also
                    // leaves the screen, and nothing is written.
                    ComponentEditFragment fragment = this;
                    AppHelper.showDialog(this.getActivity(), R.string.title_validation_errors,
                            R.string.no_details_added, false, getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface in, int id) {
                                    in.dismiss();
                                    fragment.getActivity().onBackPressed();
                                }
                            }).show();
                }
            }
            else {
                // Validation errors keep the user on the screen; the dialog only dismisses itself.
                AppHelper.showDialog(this.getActivity(), R.string.title_validation_errors, validationErrors,
                        false, getString(R.string.ok), new DismissListener()).show();
            }
        }

        // Called for every item, the save item included, so the base class still handles the
        // event.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Does all the view setup, because the store needs the activity and the views exist by now.
     * The order matters: component must be set before any view reads it, and the year limits are
     * filled in before any picker can open.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Enables the menu here on SDK below 9, which complements the check in onCreate.
        if (CalculatorRepository.isSdkBelow(9)) {
            this.setHasOptionsMenu(true);
        }

        Activity activity = this.getActivity();

        final ComponentEditFragment fragment = this;

        // The store is scoped to the linked user id, so queries and writes go through that user's
        // table.
        store = new ComponentStore(this.getActivity(), CalculatorRepository.getLinkedUserId(this.getActivity()));

        // Id 0 means a new entry: a bean with who "Customer", frequency WEEKLY and blank text
        // values.
        if (componentId == 0) {
            component = new ComponentBean(componentId,financialYear,IncomeTypeEnum.get(incomeType), "Customer","","", FrequencyEnum.WEEKLY,"","","");
        }
        else {
            // The id is an int, so the SQL holds only digits. An empty result leaves component
            // null.
            ArrayList<ComponentBean> list = store.query("SELECT * FROM " + store.tableName + " WHERE id = " + componentId);
            component = list.size() > 0 ? list.get(0) : null;
        }

        View view = this.getView();

        currentEstimateView = (TextView)view.findViewById(R.id.current_estimate_view);
        currentEstimateView.setText(currentEstimate);
        financialYearView = (TextView)view.findViewById(R.id.financial_year_view);
        // Tablets show the bare financial year; other devices append " Estimate".
        if (CalculatorRepository.isTabletFlavour(activity)) {
            financialYearView.setText(this.component.getFinancialYear());
        }
        else {
            financialYearView.setText(this.component.getFinancialYear() + " Estimate");
        }
        projectedEstimateView = (TextView)view.findViewById(R.id.projected_estimate_view);
        projectedEstimateView.setText(projectedEstimate);
        // Drops the first character, the currency sign in strings such as "$1200.00", before
        // parsing. A value without such a leading character, or one that is not numeric, throws
        // here.
        double number = Double.parseDouble(currentEstimate.substring(1));
        double number2 = Double.parseDouble(projectedEstimate.substring(1));

        // A projected estimate that does not exceed the current one is green. Example: current
        // $1500.00 and projected $1200.00 give green; the reverse gives red.
        if (number2 <= number) {
            projectedEstimateView.setTextColor(this.getResources().getColor(R.color.green));
        }
        else {
            projectedEstimateView.setTextColor(this.getResources().getColor(R.color.red));
        }

        typeView = (TextView)view.findViewById(R.id.type_view);
        typeView.setText(component.getType());

        whoSpinner = (Spinner)view.findViewById(R.id.who_spinner);

        // Position 0 is "Self" and position 1 is "Partner"; the prompt listeners and the save step
        // rely on this order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,R.layout.simple_spinner_item,new String[]{"Self", "Partner"});
        whoSpinner.setAdapter(adapter);

        // Only "Customer" maps to position 0; every other who value selects position 1.
        if ("Customer".equals(component.getWho())) {
            whoSpinner.setSelection(0);
        }
        else {
            whoSpinner.setSelection(1);
        }

        // With no partner the selector is hidden but keeps the selection made above.
        if (!hasPartner) {
            whoSpinner.setVisibility(View.GONE);
        }

        titleInput = (EditText)view.findViewById(R.id.title_input);
        titleInput.setText(component.getTitle());

        amountInput = (EditText)view.findViewById(R.id.amount_input);
        // Set before the watcher below is attached, so a stored amount such as 250 shows without
        // "$" until the first edit.
        if (!AppHelper.isNullOrEmpty(component.getAmount())) {
            amountInput.setText(component.getAmount());
        }
        // Keep a single leading dollar sign in the amount
        amountInput.addTextChangedListener(new TextWatcher() {

            // Acts only when the text does not start with "$". It removes every "$" and prepends
            // one, so "12$3" becomes "$123". The setText call re-enters this method, but the new
            // text starts with "$", so the recursion stops. The cursor is then moved to the end.
            public void afterTextChanged(Editable s) {

                if (!amountInput.getText().toString().startsWith("$")) {
                    amountInput.setText("$" + amountInput.getText().toString().replace("$",""));
                    amountInput.setSelection(amountInput.getText().length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
        // Returning true for IME_ACTION_NEXT consumes the action, so focus does not move on; the
        // field loses focus and the keyboard is hidden instead.
        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean actionHandled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    amountInput.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    actionHandled = true;
                }
                return actionHandled;
            }
        });
        // The start date opens a picker three ways: a click on the field, the field gaining focus,
        // and a click on its layout. Each builds the same dialog, writing to startDateInput.
        startDateInput = (EditText)view.findViewById(R.id.start_date_input);
        startDateInput.setText(component.getStartDate());
        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field is empty or does not parse, the calendar stays on today, so the
                // picker opens at the current date.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + startDateInput.getText()));
                }
                catch (Exception e) {
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                        new StartDateSetListener(fragment, startDateInput), year, month, day);
                // On SDK 14 and above the picker itself is limited to the financial year. Below
                // that, StartDateSetListener checks the range after a date is picked.
                if (Build.VERSION.SDK_INT > 13) {
                    long max = endMillis;
                    long min = startMillis;
                    datePickerDialog.getDatePicker().setMinDate(min);
                    datePickerDialog.getDatePicker().setMaxDate(max);
                }
                datePickerDialog.show();
            }
        });
        // Focus alone opens the picker, so tabbing into the field shows the dialog without a
        // click.
        startDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + startDateInput.getText()));
                    }
                    catch (Exception e) {
                    }
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                            new StartDateSetListener(fragment, startDateInput), year, month, day);
                    if (Build.VERSION.SDK_INT > 13) {
                        long max = endMillis;
                        long min = startMillis;
                        datePickerDialog.getDatePicker().setMinDate(min);
                        datePickerDialog.getDatePicker().setMaxDate(max);
                    }
                    datePickerDialog.show();
                }
            }
        });

        // Clicking anywhere in the row also opens the picker for the start date.
        startDateLayout = (LinearLayout)view.findViewById(R.id.start_date_layout);
        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + startDateInput.getText()));
                }
                catch (Exception e) {
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                        new StartDateSetListener(fragment, startDateInput), year, month, day);
                if (Build.VERSION.SDK_INT > 13) {
                    long max = endMillis;
                    long min = startMillis;
                    datePickerDialog.getDatePicker().setMinDate(min);
                    datePickerDialog.getDatePicker().setMaxDate(max);
                }
                datePickerDialog.show();
            }
        });

        // The end date uses the same listener class with endDateInput as its target, so the picked
        // date is written to this field. The limits are the same financial-year limits as for the
        // start date.
        endDateInput = (EditText)view.findViewById(R.id.end_date_input);
        endDateInput.setText(component.getEndDate());
        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + endDateInput.getText()));
                }
                catch (Exception e) {
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                        new StartDateSetListener(fragment, endDateInput), year, month, day);
                if (Build.VERSION.SDK_INT > 13) {
                    long max = endMillis;
                    long min = startMillis;
                    datePickerDialog.getDatePicker().setMinDate(min);
                    datePickerDialog.getDatePicker().setMaxDate(max);
                }
                datePickerDialog.show();
            }
        });
        // Like the start field, gaining focus opens the picker.
        endDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + endDateInput.getText()));
                    }
                    catch (Exception e) {
                    }
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                            new StartDateSetListener(fragment, endDateInput), year, month, day);
                    if (Build.VERSION.SDK_INT > 13) {
                        long max = endMillis;
                        long min = startMillis;
                        datePickerDialog.getDatePicker().setMinDate(min);
                        datePickerDialog.getDatePicker().setMaxDate(max);
                    }
                    datePickerDialog.show();
                }
            }
        });

        // This layout is hidden for single amounts by the frequency listener below, which removes
        // this click target too.
        endDateLayout = (LinearLayout)view.findViewById(R.id.end_date_layout);
        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + endDateInput.getText()));
                }
                catch (Exception e) {
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                        new StartDateSetListener(fragment, endDateInput), year, month, day);
                if (Build.VERSION.SDK_INT > 13) {
                    long max = endMillis;
                    long min = startMillis;
                    datePickerDialog.getDatePicker().setMinDate(min);
                    datePickerDialog.getDatePicker().setMaxDate(max);
                }
                datePickerDialog.show();
            }
        });
        // Date limits of the financial year: 1 July of the first year to 30 June of the second
        Calendar startCalendar = Calendar.getInstance(Locale.ENGLISH);
        // A financial year such as "2023 - 2024" splits into "2023" and "2024". Any other form
        // makes parseInt or parts[1] throw here.
        String[] parts = component.getFinancialYear().split(" - ");
        // Uses the calendar's minimum hour, minute, second and millisecond, all zero, so
        // startMillis is 1 July 00:00:00.000 of the first year.
        startCalendar.set(Integer.parseInt(parts[0]),Calendar.JULY,1,startCalendar.getMinimum(Calendar.HOUR_OF_DAY),
                startCalendar.getMinimum(Calendar.MINUTE),startCalendar.getMinimum(Calendar.SECOND));
        startCalendar.set(Calendar.MILLISECOND,startCalendar.getMinimum(Calendar.MILLISECOND));
        startMillis = startCalendar.getTimeInMillis();
        // Reuses the same calendar with the maximum time fields, so endMillis is 30 June
        // 23:59:59.999 of the second year.
        startCalendar.set(Integer.parseInt(parts[1]), Calendar.JUNE, 30, startCalendar.getMaximum(Calendar.HOUR_OF_DAY),
                startCalendar.getMaximum(Calendar.MINUTE),startCalendar.getMaximum(Calendar.SECOND));
        startCalendar.set(Calendar.MILLISECOND,startCalendar.getMaximum(Calendar.MILLISECOND));
        endMillis = startCalendar.getTimeInMillis();

        // The adapter lists FrequencyEnum.values() in order, so a spinner position indexes the
        // same array; getPosition maps the stored frequency to that index.
        frequencySpinner =(Spinner)view.findViewById(R.id.frequency_spinner);
        frequencySpinner.setAdapter(new ArrayAdapter<FrequencyEnum>(activity,R.layout.simple_spinner_item,FrequencyEnum.values()));
        frequencySpinner.setSelection(FrequencyEnum.getPosition(component.getFrequency()));
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A single amount has no end date. The field is cleared and its row hidden, and
                // validation then skips the end-date check.
                if (FrequencyEnum.SINGLE_AMOUNT.equals(FrequencyEnum.values()[position])) {
                    endDateInput.setText("");
                    // INVISIBLE keeps the row's space, so the layout does not shift when the
                    // frequency changes.
                    endDateLayout.setVisibility(View.INVISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }
                else {
                    endDateLayout.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
            }
        });

        // Assigned last. The listeners above use it only when their events fire, after this method
        // has run.
        inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Collects every failing check into one string, each message ending in a newline, so one
     * dialog can list them all. Example: an empty title and an amount of "$" give "Please enter a
     * title.\nPlease enter an amount.\n".
     */
    private String collectValidationErrors() {

        String errors = "";

        if (AppHelper.isNullOrEmpty(titleInput.getText().toString())) {
            errors += "Please enter a title.\n";
        }

        // A leading "$" kept by the text watcher is skipped, so a lone "$" counts as no amount.
        String amountText = amountInput.getText().toString();
        if (AppHelper.isNullOrEmpty(amountText) || AppHelper.isNullOrEmpty(amountText.startsWith("$") ? amountText.substring(1) : amountText)) {
            errors += "Please enter an amount.\n";
        }

        if (AppHelper.isNullOrEmpty(startDateInput.getText().toString())) {
            errors += "Please enter a start date.\n";
        }

        // An end date is required only when the selected frequency is not a single amount.
        if (!FrequencyEnum.SINGLE_AMOUNT.getValue().equals(frequencySpinner.getSelectedItem().toString())) {
            if (AppHelper.isNullOrEmpty(endDateInput.getText().toString())) {
                errors += "Please enter an end date.\n";
            }
        }

        // Order is checked only when both dates are present. A date that does not parse adds a
        // message here instead of throwing.
        if (!AppHelper.isNullOrEmpty(startDateInput.getText().toString()) && !AppHelper.isNullOrEmpty(endDateInput.getText().toString())) {
            try {
                // Equal dates pass, because after() is false for the same instant.
                boolean after = DateFormats.dayMonthYearSlash.parse(startDateInput.getText().toString())
                        .after(DateFormats.dayMonthYearSlash.parse(endDateInput.getText().toString()));
                if (after) {
                    errors += "Start date cannot be after End date.";
                }
            }
            catch (Exception e) {
                errors += "Invalid start date or end date found.";
            }
        }

        return errors;
    }

}
