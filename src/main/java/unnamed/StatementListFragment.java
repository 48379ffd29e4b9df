/*
 * Lists one statement type's statements grouped by category; tapping a row opens PDFActivity and
 * deletes go through StatementDao. newInstance packs the type and empty-list text into the
 * arguments, and onCreate reads the type. onActivityCreated then builds the loader, inflater and
 * fixed header, which must exist before onResume rebuilds items and the adapter. A scroll listener
 * keeps the fixed header naming the category at the top of the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.GroupedListFragmentWithSelection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import au.gov.welsarix.application.vault.PDFActivity;
import au.gov.welsarix.application.vault.beans.StatementBean;

import java.util.ArrayList;
import java.util.Collections;

public class StatementListFragment extends GroupedListFragmentWithSelection {

	public static final String TAG = StatementListFragment.class.getName();
	ArrayList<StatementBean> items = new ArrayList<StatementBean>();
	private String statementType;

	private StatementDao loader;

	public static final StatementListFragment newInstance(String statementType) {
		StatementListFragment f = new StatementListFragment();
		Bundle bdl = new Bundle();
		bdl.putInt("contentView", R.layout.fragment_statement);
		// The empty text comes from the type, e.g. "Documents" gives "No documents found.".
		bdl.putString("emptyText", "No " + statementType.toLowerCase()
				+ " found.");
		bdl.putString("statementType", statementType);

		f.setArguments(bdl);
		return f;
	}

	LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Exactly one of onCreate and onActivityCreated enables the options menu, because the two
		// use opposite checks of CalculatorRepository.isSdkBelow(9).
		if (!CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		statementType = getArguments().getString("statementType");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		final Activity activity = getActivity();
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new StatementDao(activity,
				CalculatorRepository.getLinkedUserId(activity), statementType);
		View header = getView().findViewById(R.id.header);
		headerText = (TextView) header.findViewById(R.id.headerText);
		if (headerLabel != null) {
			headerText.setText(headerLabel);
		}

		final StatementListFragment listFragment = this;
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public final void onScrollStateChanged(AbsListView view,
					int scrollState) {
			}

			@Override
			public final void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Row 0 belongs to the first category, which has no header row of its own, so
				// headerLabel is shown. Further down, the category of the first visible statement
				// is shown; when that row is a header, the text is left unchanged.
				if (firstVisibleItem == 0) {
					listFragment.headerText.setText(listFragment.headerLabel);
				} else {
					StatementBean item = listFragment.items.get(firstVisibleItem);
					if (!StatementListFragment.isGroupHeader(item)) {

						listFragment.headerText.setText(item.getCategory());

					}
				}
			}
		});
	}

	@Override
	public void deleteItem(Object object) {

		// Only the stored statement is deleted here; the items list is left to the base class and
		// the next resume.
		StatementBean statement = (StatementBean) object;
		loader.deleteStatement(statement);

	}

	private TextView headerText;
	private String headerLabel;

	@Override
	public boolean isGroup(Object object) {
		return isGroupHeader((StatementBean) object);
	}

	@Override
	public void onListItemClicked(Object object) {
		StatementBean statement = (StatementBean) object;
		Intent intent = new Intent(getActivity(), PDFActivity.class);
		intent.putExtra("showUploadButton",
				statement.getCategory() != null
						&& (statement.getCategory().contains("Captured") || statement
								.getCategory().contains("Uploaded")));
		intent.putExtra("id", statement.getId());
		intent.putExtra("title", statement.getTitle());
		intent.putExtra("date", statement.getDateTxt());
		intent.putExtra("category", statement.getCategory());
		intent.putExtra("extras", statement.getExtras());
		intent.putExtra("file", statement.getFilePath());
		intent.putExtra("statementType", statement.getStatementType());
		intent.putExtra("FILE_PATH",
				statement.getFilePath());
		startActivity(intent);
	}

	@Override
	public void onEmpty() {
		// When the base list reports that it is empty, the host activity is closed.
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is rebuilt from the loader on every resume, so it matches the stored statements
		// each time the fragment returns.
		items.clear();

		ArrayList<String> categories = loader.getCategories();

		for (int i = 0; i < categories.size(); i++) {
			String cat = categories.get(i);

			// The first category becomes the fixed header's label instead of a row; each later
			// category gets a header bean before its statements. E.g. categories [Captured,
			// Letters] give: Captured statements, header Letters, Letters statements.
			if (i > 0) {
				StatementBean catBean = new StatementBean(cat);
				items.add(catBean);
			} else {
				headerLabel = cat;
			}
			// quotes in the category are doubled to keep the SQL literal intact
			ArrayList<StatementBean> queryStatements = loader
					.queryStatements(loader.selectQuery()
							+ (cat == null ? " and category is null"
									: " and category = '" + cat.replace("'", "''") + "'"));
			// Each category's statements are sorted with StatementComparator before they are
			// appended; a null category is matched with "is null" instead of "=".
			if (!queryStatements.isEmpty()) {
				Collections.sort(queryStatements, new StatementComparator());
			}
			items.addAll(queryStatements);
		}

		// A new adapter is set on every resume and wraps the same items list that this fragment
		// changes.
		adapter = new StatementListAdapter(this, getActivity(), items);
		setAdapter(adapter);
	}

	/**
	 * Headers are told apart only by null date text, so any statement whose date text is null is
	 * also shown as a header.
	 */
	public static boolean isGroupHeader(StatementBean item) {
		return item.getDateTxt() == null;
	}

	final static class StatementRowHolder {
		TextView dateText;
		TextView titleText;
	}
}
