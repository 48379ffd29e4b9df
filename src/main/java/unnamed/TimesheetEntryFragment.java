package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Fragment for adding or editing a single timesheet entry.
 */
public class TimesheetEntryFragment extends CustomFragment {

  public static final String TAG = TimesheetEntryFragment.class.getName();
  private TimesheetBean timesheet;
  private EditText titleField;
  private EditText rateField;
  private EditText hoursField;
  private int timesheetId;
  private String dateStr;
  private boolean saved = false; // true once saved; shows the 'new' item instead of 'save'
  private MenuItem saveItem; // a save icon in the action bar
  private MenuItem newItem; // a 'new timesheet' icon in the action bar
  private TimesheetDao timesheetDb;
  private boolean suppressListeners = false; // clears the 'saved' icon on change if false.

  /**
   * An id of 0 means a new entry for the given date. Any other id is loaded from the database in
   * onActivityCreated.
   */
  public static final TimesheetEntryFragment newInstance(final int id, final String date) {
    final TimesheetEntryFragment timesheet = new TimesheetEntryFragment();
    final Bundle args = new Bundle();
    args.putInt("id", id);
    args.putString("date", date);
    timesheet.setArguments(args);
    return timesheet;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater
      , final ViewGroup parent, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_timesheet_row, parent, false);
  }

  /**
   * Sets up the fields and their autocomplete lists, and loads the timesheet entry
   * given by the arguments or starts a new one.
   */
  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Below Gingerbread the options menu is enabled here, once the activity exists. onCreate
    // handles every other SDK, so exactly one of the two calls runs.
    if (CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
      setHasOptionsMenu(true);
    }
    final View view = getView();
    timesheetDb = new TimesheetDao(getActivity()
        , CalculatorRepository.getLinkedUserId(getActivity()));
    titleField = (EditText) view.findViewById(R.id.edit_title);
    rateField = (EditText) view.findViewById(R.id.edit_rate);
    hoursField = (EditText) view.findViewById(R.id.edit_hours);

    if (titleField instanceof AutoCompleteTextView) {
      final ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(getActivity()
          , R.layout.custom_dropdown_item
          , AppHelper.getPreferenceList(getActivity(), PreferencesEnum.JOB_TITLES
          , new ArrayList<String>()));
      ((AutoCompleteTextView) titleField).setAdapter(titleAdapter);
    }

    if (rateField instanceof AutoCompleteTextView) {
      final ArrayAdapter<String> rateAdapter = new ArrayAdapter<String>(getActivity()
          , R.layout.custom_dropdown_item, AppHelper.getPreferenceList(getActivity()
          , PreferencesEnum.JOB_RATES, new ArrayList<String>()));
      ((AutoCompleteTextView) rateField).setAdapter(rateAdapter);
    }

    final Bundle detailsBundle = getArguments();
    timesheetId = detailsBundle.getInt("id");
    dateStr = detailsBundle.getString("date");

    // An id of 0 starts a blank entry carrying only the date. Any other id loads the stored entry.
    if (timesheetId == 0) {
      timesheet = new TimesheetBean();
      timesheet.setDateStr(dateStr);
      // a copy of the values is built but not kept
      new TimesheetBean(0,"","","",dateStr);
    } else {
      timesheet = timesheetDb.getTimesheet(timesheetId);
      // a copy of the values is built but not kept
      new TimesheetBean(timesheet.getId(), timesheet.getJobTitle()
          , timesheet.getJobRate(), timesheet.getHours(), timesheet.getDateStr());
    }
    titleField.requestFocus();
    AppHelper.showKeyboard(getActivity(), titleField);

    // Fields are filled only for a stored entry. suppressListeners stays true during these setText
    // calls, so loading does not clear the saved state or redraw the menu.
    if (timesheetId > 0) {
      suppressListeners = true;
      if (!isBlank(timesheet.getJobTitle())) {
        // when activity starts, need to hide the soft keyboard. Field is already populated
        titleField.setText(timesheet.getJobTitle());
        titleField.setSelection(titleField.getText().length());
        if (titleField instanceof AutoCompleteTextView) {
          ((AutoCompleteTextView) titleField).dismissDropDown();
        }
        AppHelper.hideKeyboard(getActivity(), titleField);
      }

      if (!isBlank(timesheet.getJobRate())) {
        // The rate is stored without '$' and shown with one, e.g. a stored "25.50" shows as
        // "$25.50". Saving strips the first character again.
        rateField.setText("$" + timesheet.getJobRate());
      }
      if (!isBlank(timesheet.getHours())) {
        hoursField.setText(timesheet.getHours());
      }
      suppressListeners = false;
    } else {
      suppressListeners = false;
      titleField.setText("");
      rateField.setText("");
      hoursField.setText("");
    }
    /*
     * Typing in the title, rate or hours field clears the saved state.
     */
    titleField.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
                 final int count) {
        if (!suppressListeners) {
          clearSavedFlag();
        }
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
                 final int after) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
      }
    });
    /*
     * Keeps a leading '$' on the rate: a lone '$' is cleared, otherwise any '$' signs
     * are removed and a single '$' is placed in front.
     */
    rateField.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
                 final int count) {
        if (!suppressListeners) {
          clearSavedFlag();
        }
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
                 final int after) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
        final String str = rateField.getText().toString();
        // A lone '$' left after deleting the digits is cleared, so the field can be emptied.
        if ("$".equals(str)) {
          rateField.setText("");

        } else if (!"".equals(str) && !str.startsWith("$")) {
          // setText runs this watcher again, but the new text starts with '$', so the second pass
          // changes nothing. For example, "25$" becomes "$25". setText resets the cursor, so it is
          // moved back to the end.
          rateField.setText("$" + str.replace("$", ""));
          rateField.setSelection(rateField.getText().length());
        }
      }
    });
    hoursField.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
                 final int count) {
        if (!suppressListeners) {
          clearSavedFlag();
        }
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
                 final int after) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
      }
    });

    hoursField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(final TextView v, final int actionId,
                  final KeyEvent event) {
        boolean handled = false;
        // Only IME_NULL (the Enter key) saves. Other editor actions return false, so their default
        // handling still runs.
        if (actionId == EditorInfo.IME_NULL) {
          saveTimesheet();
          handled = true;
        }
        return handled;
      }
    });
  }

  /*
   * Enables the options menu here unless the SDK is below Gingerbread;
   * otherwise it is enabled in onActivityCreated.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The options menu is enabled here unless the SDK is below Gingerbread, in which case
    // onActivityCreated enables it.
    if (!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
      setHasOptionsMenu(true);
    }
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.menu_timesheet_timesheet, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    saveItem = menu.findItem(R.id.action_save_timesheet);
    newItem = menu.findItem(R.id.action_new_timesheet);
    // Exactly one of 'save' and 'new' is visible at a time, chosen by saved.
    saveItem.setVisible(!saved);
    newItem.setVisible(saved);
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.action_new_timesheet) {
      // 'New' hands over to the callback and resets the saved state, so 'save' shows again.
      getCallback().notifyChanged(TAG, "new");
      clearSavedFlag();

    } else if (itemId == R.id.action_save_timesheet) {
      saveTimesheet();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * This saves the text from title, rate and hours field in the timesheet bean object.
   * Before this, the text needs to pass a validation check.
   * The work is posted to the main thread's handler.
   */
  private void saveTimesheet() {
    // Posting to the main looper runs the checks, dialog and menu update on the UI thread, after
    // the current event returns.
    final Handler handler = new Handler(Looper.getMainLooper());

    final Runnable runnable = new Runnable() {
      public void run() {
        String message = "";

        if (isBlank(titleField.getText().toString())) {
          message = getString(R.string.not_blank_title) + "\n";
        }

        // A field holding only "$" counts as blank. The empty check comes first, so substring(1)
        // is never called on "".
        if (isBlank(rateField.getText().toString())
            || isBlank(rateField.getText().toString().substring(1))) {
          message += getString(R.string.not_blank_rate) + "\n";
        }

        if (isBlank(hoursField.getText().toString())) {
          message += getString(R.string.not_blank_hours);
        }

        // Each failed check adds its message, so an empty message means all three fields passed.
        if ("".equals(message)) {
          /*
           * Remember the entered title and rate for the autocomplete lists
           */
          final ArrayList<String> titles = AppHelper.getPreferenceList(getActivity()
              , PreferencesEnum.JOB_TITLES, new ArrayList<String>());
          // The set drops duplicate titles. The stored order is not kept.
          final HashSet<String> titleSet = new HashSet<String>(titles);
          titleSet.add(titleField.getText().toString());
          AppHelper.setPreferenceSet(getActivity(), PreferencesEnum.JOB_TITLES, titleSet);
          final ArrayList<String> rates = AppHelper.getPreferenceList(getActivity()
              , PreferencesEnum.JOB_RATES, new ArrayList<String>());
          final HashSet<String> rateSet = new HashSet<String>(rates);
          // Rates are remembered with their leading '$', as typed.
          rateSet.add(rateField.getText().toString());
          AppHelper.setPreferenceSet(getActivity(), PreferencesEnum.JOB_RATES, rateSet);
          /*
           * Now, the field values are copied into the timesheet bean.
           */
          timesheet.setJobTitle(titleField.getText().toString().trim());
          // The first character, the '$', is dropped, e.g. "$25" is stored as "25".
          timesheet.setJobRate(rateField.getText().toString().substring(1));
          timesheet.setHours(hoursField.getText().toString());
          // An id above 0 updates the row. Otherwise the new row id goes into the bean and the
          // arguments, so a later save updates that row and a recreated fragment reloads it.
          if (timesheet.getId() > 0) {
            timesheetDb.updateTimesheet(timesheet);
          } else {
            timesheet.setId((int) timesheetDb.createTimesheet(timesheet));
            getArguments().putInt("id", timesheet.getId());
          }
          // a copy of the saved values is built but not kept
          new TimesheetBean(timesheet.getId(), timesheet.getJobTitle()
              , timesheet.getJobRate(), timesheet.getHours(), timesheet.getDateStr());

          AppHelper.hideKeyboard(getActivity(), titleField);

          /*
           * Mark the entry as saved, refresh the menu and notify the callback.
           */
          saved = true;
          // Redrawing the menu after saved is set makes onPrepareOptionsMenu swap 'save' for
          // 'new'.
          getActivity().supportInvalidateOptionsMenu();
          getCallback().notifyChanged(TAG, new String[]{});

        } else {
          /*
           * If the message is not empty, it's essentially an error message.
           * A dialog box pops up with an error message and an OK button
           */
          final Dialog dialog = AppHelper.createDialog(getActivity()
              , R.string.error, message, true, getString(R.string.action_ok)
              , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
              dialog.dismiss();
            }
          }
          );
          dialog.show();
        }

      }
    };
    handler.post(runnable);
  }

  /**
   * Clears the saved state and refreshes the action bar menu, so that the save
   * item shows again as soon as the user changes a field.
   */
  private void clearSavedFlag() {
    // Runs on every unsuppressed text change in any of the three fields.
    saved = false;
    getActivity().supportInvalidateOptionsMenu();
  }

  /**
   * Null, empty and whitespace-only strings all count as blank.
   */
  private static boolean isBlank(final String value) {
    return value == null || "".equals(value.trim());
  }

}
