/*
 * Shows one financial year's income components as a list, with current and projected estimate
 * totals. The user can switch years, add a missing income type, open or delete a component, or
 * submit. onCreate reads the arguments set by newInstance. onActivityCreated opens the two stores,
 * works out which year to show and wires up the views. onResume then loads the CalculatorBean for
 * that year, refreshes the totals, and rebuilds missingTypes and the adapter. deleteItem, the menu
 * handlers and ComponentsAdapter all read calculator, missingTypes and the estimate views, so they
 * assume onResume has already run.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragmentWithSelection;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.calculator.EntryActivity;
import au.gov.welsarix.application.calculator.ExplorerActivity;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EstimateFragment extends ListFragmentWithSelection {

    public static final String TAG = EstimateFragment.class.getName();

    /**
     * Supplies the list of financial years and the CalculatorBean for a given year; it is opened
     * for the linked user id.
     */
    private CalculatorRepository financialYearStore;
    /**
     * Holds the component rows that deleteItem removes, limited by its accountId.
     */
    private ComponentStore componentStore;

    private RelativeLayout estimateContainer;

    /**
     * The data for the selected year; onResume loads it again each time, and ComponentsAdapter
     * reads it by position.
     */
    CalculatorBean calculator;
    private int currentYear;
    /**
     * True only when the selected year is the one that starts in the current calendar year and
     * today falls in April to June. It decides which submit action the button sends.
     */
    private boolean nextYearSelected;

    private ArrayList<String> financialYears;
    private Spinner yearSpinner;
    private TextView singleYearView;
    /**
     * Position of selectedYear in financialYears; 0 when the requested year is not found.
     */
    private int selectedYearIndex;
    private String selectedYear;

    private TextView estimateLabel;
    private TextView currentEstimateView;
    private TextView projectedEstimateView;
    private Button submitButton;

    private String today;
    /**
     * Copied from the arguments; when false the estimate container is collapsed, whatever the
     * totals are.
     */
    private boolean canEstimate;

    LayoutInflater inflater;

    /**
     * The values of IncomeTypeEnum that have no component yet in this year. It fills the
     * add-component dialog, and a click in that dialog is mapped back through this list by index.
     */
    private ArrayList<String> missingTypes = new ArrayList<String>();

    /**
     * Removes the component from the in-memory list first, then deletes its stored rows for this
     * year, type and account, and finally redraws the totals.
     */
    @Override
    public void deleteItem(Object item) {
        ComponentsBean target = (ComponentsBean) item;
        calculator.getComponents().remove(target);

        //Delete the component's rows
        String financialYear = calculator.getFinancialYear();
        String title = target.getTitle();
        componentStore.open(false);
        // The component's title is matched against the type column, so this removes every row of
        // that type for the year and account, not just one row.
        componentStore.database.delete(componentStore.tableName,
                "financial_year = ? and type = ? and account_id = ?",
                new String[] { String.valueOf(financialYear), String.valueOf(title), String.valueOf(componentStore.accountId) });
        componentStore.close();

        //Update estimates
        updateEstimates();
    }

    @Override
    public void onListItemClicked(Object item) {
        ComponentsBean itemClicked = (ComponentsBean) item;

        Intent intent = new Intent(getActivity(), ExplorerActivity.class);
        intent.putExtra("financial_year", calculator.getFinancialYear());
        intent.putExtra("type", itemClicked.getTitle());
        intent.putExtra("has_partner", calculator.hasPartner());
        startActivity(intent);
    }

    /**
     * Packs every setting into the arguments Bundle so onCreate can read it back. The arguments
     * also name the layout the base class is to use as its content view.
     */
    public static final EstimateFragment newInstance(String emptyText, boolean canEstimate, String today, String financialYear) {
        EstimateFragment fragment = new EstimateFragment();
        Bundle args = new Bundle();
        args.putInt("contentView", R.layout.fragment_estimate);
        args.putString("emptyText", emptyText);
        args.putBoolean("canEstimate", canEstimate);
        args.putString("today", today);
        args.putString("financialYear", financialYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        canEstimate = args.getBoolean("canEstimate");
        today = args.getString("today");
        selectedYear = args.getString("financialYear");

        // Exactly one of two calls registers the options menu: here on Gingerbread and later, and
        // in onActivityCreated on earlier SDKs.
        if (!CalculatorRepository.isSdkBelow(android.os.Build.VERSION_CODES.GINGERBREAD)) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (CalculatorRepository.isSdkBelow(android.os.Build.VERSION_CODES.GINGERBREAD)) {
            setHasOptionsMenu(true);
        }

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FragmentActivity activity = getActivity();
        financialYearStore = new CalculatorRepository(activity, CalculatorRepository.getLinkedUserId(activity));
        componentStore = new ComponentStore(activity, CalculatorRepository.getLinkedUserId(activity));
        // Both branches below read an element of this list, so at least one stored year is needed.
        financialYears = financialYearStore.getFinancialYears();

        // Index 0, the newest stored year, is shown when the requested year is not in the list.
        selectedYearIndex = 0;
        if (selectedYear != null) {
            for (int i = 0; i < financialYears.size(); i++) {
                if (selectedYear.equals(financialYears.get(i))) {
                    selectedYearIndex = i;
                    break;
                }
            }
            // The year is read back from the list so that selectedYear is always an entry in it. A
            // requested year that is not found becomes the year at index 0.
            selectedYear = financialYears.get(selectedYearIndex);
        } else {
            selectedYear = financialYears.get(0);
        }

        // The date in the today argument is parsed with the dayMonthNameYear format. If parsing
        // throws for any reason, including a missing argument, the device's current time is used
        // instead.
        String currentDateString = today;
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        try {
            currentDate.setTime(DateFormats.dayMonthNameYear.parse(currentDateString));
        } catch (Exception e) {
            currentDate.setTime(new Date());
        }
        currentYear = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so only months 3 to 5 (April to June) pass this test. For
        // example, month 4 qualifies and month 6 does not. With current year Y, the selected year
        // must then equal exactly "Y - Y+1".
        if (currentDate.get(Calendar.MONTH) > 2 && currentDate.get(Calendar.MONTH) < 6) {
            nextYearSelected = selectedYear.equals(currentYear + " - " + (currentYear + 1));
        } else {
            nextYearSelected = false;
        }

        View view = getView();
        currentEstimateView = (TextView) view.findViewById(R.id.currentEstimate);
        estimateLabel = (TextView) view.findViewById(R.id.estimateLabel);
        // The label view may be absent from the layout, so it is written only if it was found.
        if (estimateLabel != null) {
            estimateLabel.setText("Estimate");
        }
        projectedEstimateView = (TextView) view.findViewById(R.id.projectedEstimate);

        estimateContainer = (RelativeLayout) view.findViewById(R.id.estimateContainer);

        submitButton = (Button) view.findViewById(R.id.estimateButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made when the button is clicked, from the nextYearSelected value
                // worked out above.
                getCallback().navigate(TAG, nextYearSelected ? "SUBMIT_NEXT_YEAR" : "SUBMIT_CURRENT_YEAR");
            }
        });
        // With one stored year a fixed text view replaces the spinner, which stays hidden.
        if (financialYears.size() == 1) {
            singleYearView = (TextView) view.findViewById(R.id.singleYearText);
            singleYearView.setText(selectedYear);
            singleYearView.setVisibility(View.VISIBLE);
        } else {
            yearSpinner = (Spinner) view.findViewById(R.id.yearSpinner);
            yearSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.checkbox_item, financialYears));
            // The spinner starts on the resolved year. Choosing another entry asks the host
            // callback to restart with that year's string.
            yearSpinner.setSelection(selectedYearIndex, false);
            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> av, View v, int i, long id) {
                    getCallback().navigate(TAG, "RESTART", financialYears.get(i));
                }

                public void onNothingSelected(AdapterView<?> av) {
                    //unused
                }
            });
            yearSpinner.setVisibility(View.VISIBLE);
        }

        // The container gets full height only when estimates are allowed, the projected text on
        // screen is not "$0", and the selected year string starts or ends with the current year's
        // digits. In every other case its height is set to 1 pixel. For example, with current year
        // Y, "Y-1 - Y" ends with Y and is shown.
        if (canEstimate && !"$0".equals(projectedEstimateView.getText().toString())) {
            if (selectedYear.startsWith("" + currentYear) || selectedYear.endsWith("" + currentYear)) {
                estimateContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                estimateContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        } else {
            estimateContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.calculator_title));

        // The calculator is loaded again on every resume, so changes saved by the entry and
        // explorer activities show up on return.
        calculator = financialYearStore.getCalculatorByYear(selectedYear);
        updateEstimates();

        // Cleared first so that entries do not pile up over repeated resumes. It is then refilled
        // in enum order with each type value that matches no component title.
        missingTypes.clear();
        for (IncomeTypeEnum type : IncomeTypeEnum.values()) {
            boolean containsType = false;
            for (ComponentsBean component : calculator.getComponents()) {
                if (component.getTitle().equals(type.getValue())) {
                    containsType = true;
                    break;
                }
            }
            if (!containsType) {
                missingTypes.add(type.getValue());
            }
        }

        // The adapter shares the calculator's component list, which is what lets deleteItem's
        // removal appear in the list.
        adapter = new ComponentsAdapter(this, getActivity(), calculator.getComponents());
        setAdapter(adapter);

        // A missing preference counts as "0", so the first-use dialog appears on each resume until
        // OK is tapped and stores "1".
        if ("0".equals(AppHelper.getPreference(getActivity(), PreferencesEnum.CALCULATOR_FIRST_USE, "0"))) {
            AppHelper.showAlertDialog(getActivity(), R.string.calculator_first_use_title, R.string.information_dialog_title, false, getString(R.string.ok_button_label), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AppHelper.setPreference(getActivity(), PreferencesEnum.CALCULATOR_FIRST_USE, "1");
                }
            }).show();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.calculator, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.add_component:
                // When every type already has a component, the add item does nothing.
                if (missingTypes.size() > 0) {
                    AppHelper.showListDialog(getActivity(), getString(R.string.select_type_dialog_title), new ArrayAdapter<String>(getActivity(), R.layout.checkbox_item, missingTypes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(getActivity(), EntryActivity.class);
                            // The entry screen gets the estimate texts exactly as shown, and the
                            // chosen type is looked up in missingTypes by the clicked position.
                            intent.putExtra("id", 0);
                            intent.putExtra("current_estimate", currentEstimateView.getText());
                            intent.putExtra("projected_estimate", projectedEstimateView.getText());
                            intent.putExtra("financial_year", calculator.getFinancialYear());
                            intent.putExtra("type", missingTypes.get(which));
                            intent.putExtra("has_partner", calculator.hasPartner());
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
            case R.id.menu_help:
                // Shows the help text from the raw calculator resource; OK cancels the dialog
                // through CancelClickListener.
                AppHelper.showAlertDialog(getActivity(), R.string.calculator_help_title, AppHelper.getResourceText(getActivity(), R.raw.calculator), true, getString(R.string.ok_button_label), new CancelClickListener()).show();
                break;
        }

        // Handled items still fall through to the base class, so its return value is what the
        // caller sees.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEmpty() {
    }

    /**
     * Cuts off the first character of each stored estimate, assumed to be a currency sign, then
     * parses the rest as a double and shows it in whole-number form. The projected text turns red
     * only when it is higher than the current one. For example, "$1200" and "$1500" give 1200 <
     * 1500, so red. An empty string or text that is not a number throws.
     */
    private void updateEstimates() {
        double current = Double.parseDouble(calculator.getCurrentEstimate().substring(1));
        double projected = Double.parseDouble(calculator.getProjectedEstimate().substring(1));

        currentEstimateView.setText("$" + DecimalFormats.integerFormat.format(current));
        projectedEstimateView.setText("$" + DecimalFormats.integerFormat.format(projected));

        if (projected <= current) {
            projectedEstimateView.setTextColor(getResources().getColor(R.color.medium_grey));
        } else {
            projectedEstimateView.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Caches a row's two text views; it is stored in the row's tag by ComponentsAdapter.
     */
    final class ViewHolder {
        public TextView titleView;
        public TextView totalView;
    }
}
