/*
 * Shows the income components of one type for one financial year, with that year's current and
 * projected estimates above the list. Arguments from newInstance fix the year, type title and
 * partner flag. onActivityCreated binds the repositories and header views, and onResume reloads
 * the calculator and rebuilds the adapter, so changes made in the entry screen appear on return.
 * Row taps and the add action open EntryActivity with the shown estimates, and deleteItem removes
 * a selected component from the component table by id.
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
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.EntryActivity;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;

public class ComponentListFragment extends ListFragmentWithSelection {

	/**
	 * Shared with ComponentAdapter, which inflates rows with it; it is set in onActivityCreated,
	 * so rows can only be built after that.
	 */
	LayoutInflater inflater;
	private CalculatorRepository calculatorHelper;
	private ComponentStore componentStore;
	private CalculatorBean calculator;
	/**
	 * Components of the shown income type, replaced on every onResume; the adapter reads its rows
	 * from here by position.
	 */
	ComponentsBean components;
	private String financialYear;
	private String title;
	/**
	 * When true, the adapter prefixes each title with whose component it is.
	 */
	boolean hasPartner;
	private TextView currentEstimateView;
	private TextView projectedEstimateView;
	private TextView estimateView;
	private TextView headerView;
	public static final String TAG = ComponentListFragment.class.getName();
	
	/**
	 * The contentView and emptyText keys are not read in this class; financialYear, title and
	 * hasPartner are read back in onCreate.
	 */
	public static final ComponentListFragment newInstance(String financialYear, String title, boolean hasPartner) {

		ComponentListFragment fragment = new ComponentListFragment();

		Bundle bdl = new Bundle();
		bdl.putInt("contentView", R.layout.fragment_components_list);
		bdl.putString("emptyText", "");
		bdl.putString("financialYear", financialYear);
		bdl.putString("title", title);
		bdl.putBoolean("hasPartner", hasPartner);

		fragment.setArguments(bdl);

		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getArguments();
		financialYear = bundle.getString("financialYear");
		title = bundle.getString("title");
		hasPartner = bundle.getBoolean("hasPartner");

		// On SDK 9 and above the options menu is enabled here; below 9 it is enabled in
		// onActivityCreated, so it is enabled exactly once on either path.
		if (!CalculatorRepository.isSdkBelow(9))
			this.setHasOptionsMenu(true);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();

		// Both stores are opened for the same linked user id.
		calculatorHelper = new CalculatorRepository(activity, CalculatorRepository.getLinkedUserId(activity));
		componentStore = new ComponentStore(activity, CalculatorRepository.getLinkedUserId(activity));
		
		if (CalculatorRepository.isSdkBelow(9))
			this.setHasOptionsMenu(true);

		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = this.getView();
		currentEstimateView = (TextView) v.findViewById(R.id.current_estimate_amount);
		estimateView = (TextView) v.findViewById(R.id.estimate);
		// Tablets show the year alone; other devices show the year followed by " Estimate".
		if (CalculatorRepository.isTabletFlavour(getActivity())) { 
			estimateView.setText(financialYear);
		}
		else
			estimateView.setText(financialYear + " Estimate");
		
		
		projectedEstimateView = (TextView) v.findViewById(R.id.projected_estimate_amount);
		headerView = (TextView) v.findViewById(R.id.header_title);
		headerView.setText(title);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.approved_transaction));

		// Reloaded on each resume so that edits saved in the entry screen are picked up.
		calculator = calculatorHelper.getCalculatorByYear(financialYear);
		components = calculator.getComponentByIncomeType(IncomeTypeEnum.get(title));

		// Estimates are stored with a leading currency symbol
		double ce = Double.parseDouble(calculator.getCurrentEstimate().substring(1));
		// For example, "$1500" parses to 1500.0 once its first character is removed.
		double pe = Double.parseDouble(calculator.getProjectedEstimate().substring(1));
		currentEstimateView.setText("$" + DecimalFormats.integerFormat.format(ce));
		projectedEstimateView.setText("$" + DecimalFormats.integerFormat.format(pe));
		// A projected estimate at or below the current one, such as 900 against 1000, shows green;
		// any higher value shows red.
		if (pe <= ce)
			projectedEstimateView.setTextColor(getResources().getColor(R.color.light_green));
		else
			projectedEstimateView.setTextColor(getResources().getColor(R.color.red));

		// A fresh adapter is built over the newly loaded list on every resume.
		adapter = new ComponentAdapter(this, getActivity(), components.getComponents());
		setAdapter(adapter);
	}

	@Override
	public void onListItemClicked(Object object) {
		ComponentBean comp = (ComponentBean) object;
		Intent i = new Intent(getActivity(), EntryActivity.class);
		// A row tap passes the existing component's id, while the add action passes 0.
		i.putExtra("id", comp.getId());
		i.putExtra("current_estimate", currentEstimateView.getText());
		i.putExtra("projected_estimate", projectedEstimateView.getText());
		i.putExtra("has_partner", calculator.hasPartner());
		startActivity(i);
	}

	@Override
	public void onEmpty() {
		FragmentActivity activity = getActivity();
		activity.onBackPressed();

	}

	/**
	 * Caches a row's two text views in its tag, so recycled rows skip findViewById.
	 */
	static final class ViewHolder {
		public TextView titleView;
		public TextView amountView;
	}

	/**
	 * @see android.support.v4.app.ListFragmentWithSelection#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.add_delete, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * @see android.support.v4.app.ListFragmentWithSelection#deleteItem(java.lang.Object)
	 */
	@Override
	public void deleteItem(Object object) {
		ComponentBean comp = (ComponentBean) object;
		// The database is opened just for this delete and closed straight after it.
		componentStore.openDatabase(false);
		// Deletes only the row whose id matches; the id is concatenated into the where clause, and
		// no selection arguments are used.
		componentStore.database.delete(componentStore.tableName, "id = " + comp.getId(), null);
		componentStore.close();
	}

	/**
	 * @see android.support.v4.app.ListFragmentWithSelection#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			Intent i = new Intent(getActivity(), EntryActivity.class);
			// Unlike a row tap, this also sends the financial year and type title along with id 0.
			i.putExtra("id", 0);
			i.putExtra("current_estimate", currentEstimateView.getText());
			i.putExtra("projected_estimate", projectedEstimateView.getText());
			i.putExtra("financial_year", calculator.getFinancialYear());
			i.putExtra("type", title);
			i.putExtra("has_partner", calculator.hasPartner());
			startActivity(i);
			break;
		case R.id.action_delete:
			// The delete action only shows a dialog whose button cancels it; no row is deleted in
			// this method.
			AppHelper.createAlertDialog(getActivity(), R.string.contact_support,
					AppHelper.getIconDrawable(getActivity(), R.drawable.alert), true, getString(R.string.delete_selected),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
			break;
		}
		// Every item, whether it is handled above or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

}
