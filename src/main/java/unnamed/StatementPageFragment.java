/*
 * Shows one statement as a pager page. newInstance stores the bean as JSON in the arguments and
 * onCreate restores it. onActivityCreated builds the loader, fills in the page, and wires a tap
 * that opens PDFActivity and a long press that offers deletion. The statement and loader fields
 * are package-visible because the delete listeners reach them through this fragment.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.vault.PDFActivity;
import au.gov.welsarix.application.vault.beans.StatementBean;

import com.google.gson.Gson;

public class StatementPageFragment extends CustomFragment {

	public static final String TAG = StatementPageFragment.class.getName();

	StatementBean statement;
	StatementDao loader;

	/**
	 * position is 1-based, because StatementPagerAdapter passes i + 1.
	 */
	private int position;
	private int total;

	public static final StatementPageFragment newInstance(int position,
			int total, StatementBean statement) {
		StatementPageFragment f = new StatementPageFragment();
		Bundle bdl = new Bundle();
		Gson gson = new Gson();
		bdl.putInt("id", position);
		bdl.putInt("total", total);
		bdl.putString("bean", gson.toJson(statement));
		f.setArguments(bdl);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pageviewer,
				container, false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}

		Bundle bdl = getArguments();
		position = bdl.getInt("id");
		total = bdl.getInt("total");
		Gson gson = new Gson();
		statement = gson.fromJson(bdl.getString("bean"), StatementBean.class);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		// The loader uses the statement's own type, so a delete acts on the same type the pager
		// listed.
		loader = new StatementDao(getActivity(),
				CalculatorRepository.getLinkedUserId(getActivity()),
				statement.getStatementType());
		View rootView = getView();

		// With a single page the index is hidden; otherwise it reads e.g. "2 of 5" for the second
		// of five pages.
		if (total == 1) {
			rootView.findViewById(R.id.pageIndexText)
					.setVisibility(View.GONE);
		} else {
			((TextView) rootView.findViewById(R.id.pageIndexText))
					.setText(position + " " + "of" + " " + total);
		}

		ImageView statementImage = (ImageView) rootView
				.findViewById(R.id.agencyLogoImage);
		statementImage.setImageDrawable(new BitmapDrawable(statement
				.getThumbnailBitmap(getActivity())));

		((TextView) rootView.findViewById(R.id.statementTitle))
				.setText(statement.getTitle());

		((TextView) rootView.findViewById(R.id.dateText))
				.setText(statement.getDateTxt());

		((TextView) rootView.findViewById(R.id.docCount)).setText(statement
				.getCategory());

		final StatementPageFragment fragment = this;
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {

				Intent intent = new Intent(fragment.getActivity(),
						PDFActivity.class);
				// The upload button is requested only when the category contains "Captured" or
				// "Uploaded"; a null category gives false.
				intent.putExtra("showUploadButton",
						fragment.statement.getCategory() != null
								&& (fragment.statement.getCategory().contains(
										"Captured") || fragment.statement
										.getCategory().contains("Uploaded")));
				intent.putExtra("id", fragment.statement.getId());
				intent.putExtra("title", fragment.statement.getTitle());
				intent.putExtra("date", fragment.statement.getDateTxt());
				intent.putExtra("category", fragment.statement.getCategory());
				intent.putExtra("extras", fragment.statement.getExtras());
				intent.putExtra("file", fragment.statement.getFilePath());
				intent.putExtra("statementType",
						fragment.statement.getStatementType());
				// The file path is sent under both "file" and "FILE_PATH", the same extras
				// StatementListFragment sends for a row tap.
				intent.putExtra("FILE_PATH",
						fragment.statement.getFilePath());
				fragment.startActivity(intent);
			}

		});

		rootView.setOnLongClickListener(new StatementLongClickListener(this));

	}
}
