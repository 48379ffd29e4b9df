/*
 * Entry screen for stored statements. On each resume it counts Documents and Letters through
 * StatementDao and shows both counts. Each row opens the gallery for its type only while that
 * count is above zero. Views are looked up in onActivityCreated, which runs before onResume reads
 * them.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.vault.beans.StatementBean;

import java.util.ArrayList;

public class VaultFragment extends CustomFragment {
	public static final String TAG = VaultFragment.class.getName();

	private TextView documentsCount;

	private TextView lettersCount;

	private View documentsRow;

	private View lettersRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_vault, container, false);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		View rootView = getView();
		rootView.setBackgroundColor(getResources().getColor(R.color.vault_background));
		
		documentsCount = ((TextView) rootView
				.findViewById(R.id.documentsCount));

		lettersCount = ((TextView) rootView.findViewById(R.id.lettersCount));

		documentsRow = rootView.findViewById(R.id.documentsRow);

		lettersRow = rootView.findViewById(R.id.lettersRow);

		// The preview area does not open the gallery itself; it reports a "Documents" action to
		// the host instead.
		getView().findViewById(R.id.previewForTime)
				.setOnClickListener(new DocumentsClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.Vault));
		int countD = countItems("Documents");
		int countL = countItems("Letters");

		documentsCount.setText(String.valueOf(countD));
		lettersCount.setText(String.valueOf(countL));

		// A zero count clears the listener, so a row whose listener was set on an earlier resume
		// stops opening an empty gallery.
		if (countD > 0) {
			documentsRow.setOnClickListener(new OpenDocumentsListener(this));
		} else {
			documentsRow.setOnClickListener(null);
		}

		if (countL > 0) {
			lettersRow.setOnClickListener(new OpenLettersListener(this));
		} else {
			lettersRow.setOnClickListener(null);
		}
	}

	/**
	 * Counts by running the DAO's full select query for the type and taking the list size, so
	 * every row is loaded just to be counted.
	 */
	private int countItems(String statementType) {
		StatementDao dao = new StatementDao(getActivity(),
				CalculatorRepository.getLinkedUserId(getActivity()),
				statementType);
		ArrayList<StatementBean> items = dao.queryStatements(dao
				.selectQuery());
		return items.size();
	}

}
