/*
 * Static helpers used across the app, plus one instance role as Main's navigation callback, which
 * turns the command in a screen's first argument into a finish, a fragment, the calculator, the
 * camera or an activity started for a result. Most public methods are aliases that funnel into a
 * few cores: preferences go through one default SharedPreferences file, dialogs through dialog and
 * setPart, resource text through readRawResource, and notifications through sendNotification.
 * estimateIncome writes one calculator metadata row per year and, only for a new year, seeds
 * income components parsed from FIE JSON through addIncomes and plainNumber. The parcel helpers
 * read and write a field-header format: an object is opened with readHeader or beginObjectHeader,
 * and a writer must pair every beginObjectHeader with finishObjectHeader so the size placeholder
 * is filled in. Shared state is limited to the main field and the synchronized static typeface
 * cache.
 */
package au.gov.welsarix.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;

import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.FrequencyEnum;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.portal.beans.FIEBean;
import au.gov.welsarix.application.portal.beans.IncomeBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.utils.ScheduledNotificationReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AccountDeleteCallback;

/**
 * Helpers shared across the app: preferences, dialogs, text, files and accounts.
 */
public class AppHelper implements unnamed.NavigationCallback {

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences preferences(Context context) {
        // The application context gives every caller the same default preferences file, whatever
        // Activity or Service it passes, and the helper never holds on to the caller's context.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The stored value, or null when none is stored. */
    public static String getPreference(Context context, PreferencesEnum key) {
        // A null default lets callers tell an absent key apart from a stored empty string. A key
        // stored under another type, such as the string set written by setPreferenceSet, makes
        // getString throw ClassCastException instead of returning the default.
        return getPreference(context, key, null);
    }

    public static String getPreference(Context context, PreferencesEnum key, String defaultValue) {
        return preferences(context).getString(key.getValue(), defaultValue);
    }

    public static String getPreferenceOrDefault(Context context, PreferencesEnum key, String defaultValue) {
        return getPreference(context, key, defaultValue);
    }

    public static String getPreferenceValue(Context context, PreferencesEnum key, String defaultValue) {
        return getPreference(context, key, defaultValue);
    }

    public static void setPreference(Context context, PreferencesEnum key, String value) {
        // commit writes to disk on the calling thread before returning, so a read straight after
        // sees the value. Its boolean result is ignored, so a failed write goes unreported.
        preferences(context).edit().putString(key.getValue(), value).commit();
    }

    public static void savePreference(Context context, PreferencesEnum key, String value) {
        setPreference(context, key, value);
    }

    /** The value is already encrypted by the caller, and stored as it is. */
    public static void setEncryptedPreference(Context context, PreferencesEnum key, String value) {
        setPreference(context, key, value);
    }

    public static void setSecurePreference(Context context, PreferencesEnum key, String value) {
        setPreference(context, key, value);
    }

    public static void savePreferences(Context context, Map<PreferencesEnum, String> values) {
        // One editor and one commit for the whole map, so the values land together or not at all.
        // Under the Editor contract, a null value in the map removes that key instead of storing
        // null.
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<PreferencesEnum, String> entry : values.entrySet()) {
            editor.putString(entry.getKey().getValue(), entry.getValue());
        }
        editor.commit();
    }

    public static void removePreferences(Context context, Set<PreferencesEnum> keys) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Removing a key that was never stored does nothing, so callers may pass whole groups of
        // keys without checking them first.
        for (PreferencesEnum key : keys) {
            editor.remove(key.getValue());
        }
        editor.commit();
    }

    /**
     * Callers pass either the keys to remove (the legacy plain ids USER_ID and DEVICE_ID) or the
     * keys to keep while everything else goes: a set that holds a legacy id is a removal.
     */
    public static void clearPreferences(Context context, Set<PreferencesEnum> keys) {
        // The legacy-id test comes first, so a mixed set such as {USER_ID, CALCULATOR_FIRST_USE}
        // removes both keys and keeps nothing. Only a set without either id is read as the list of
        // keys to keep.
        if (keys.contains(PreferencesEnum.USER_ID) || keys.contains(PreferencesEnum.DEVICE_ID)) {
            removePreferences(context, keys);
            return;
        }
        // The names are gathered first because the stored map is keyed by each enum's string
        // value, not by the enum itself.
        Set<String> kept = new HashSet<>();
        for (PreferencesEnum key : keys) {
            kept.add(key.getValue());
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        // getAll covers every stored type, including string sets, so all of them are removed
        // unless their name is kept. The removals go to the editor, not to the map being iterated,
        // and take effect only at commit.
        for (String name : preferences(context).getAll().keySet()) {
            if (!kept.contains(name)) {
                editor.remove(name);
            }
        }
        editor.commit();
    }

    public static ArrayList<String> getPreferenceList(Context context, PreferencesEnum key, ArrayList<String> defaultValue) {
        // A null default tells a missing key apart from an empty set. The result is copied into a
        // new list because the set returned by getStringSet must not be modified, and its order is
        // whatever the set iterates in.
        Set<String> values = preferences(context).getStringSet(key.getValue(), null);
        return values == null ? defaultValue : new ArrayList<>(values);
    }

    public static void setPreferenceSet(Context context, PreferencesEnum key, Set<String> values) {
        preferences(context).edit().putStringSet(key.getValue(), values).commit();
    }

    /** The old app's user id as it is stored, or "". */
    public static String getStoredUserId(Context context) {
        return getPreferenceOrDefault(context, PreferencesEnum.USER_ID, "");
    }

    public static String getStoredDeviceId(Context context) {
        return getPreferenceOrDefault(context, PreferencesEnum.DEVICE_ID, "");
    }

    public static void createFolder(Context context, String name) {
        // mkdirs also creates missing parent folders for a nested name. Its result is ignored, so
        // an existing folder, or a failed creation, passes silently.
        new File(context.getFilesDir(), name).mkdirs();
    }

    // ---------------------------------------------------------------- accounts

    /** Removes the app's accounts; the callback hears of each removal, or at once when none. */
    public static void deleteAccount(Context context, String type, AccountDeleteCallback<Boolean> callback) {
        // A null type selects every account this app can see. A non-null type narrows the removal
        // to accounts of that type.
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = type == null ? manager.getAccounts() : manager.getAccountsByType(type);
        // The count is set before the first removeAccount call, so it already holds the full
        // number of removals when any result is delivered.
        callback.pendingCount = accounts.length;
        // With no accounts there is no removeAccount result to wait for, so the completion is
        // posted rather than called directly, keeping it off the caller's stack as a real removal
        // would be.
        if (accounts.length == 0) {
            // on the main thread after the caller returns, as AccountManager delivers its callbacks
            new android.os.Handler(android.os.Looper.getMainLooper()).post(callback::onAllDeleted);
        }
        for (Account account : accounts) {
            // With a null handler, AccountManager delivers each result on the main thread, one
            // callback per account.
            manager.removeAccount(account, callback, null);
        }
    }

    public static void deleteAllAccounts(Context context, String type, AccountDeleteCallback<Boolean> callback) {
        deleteAccount(context, type, callback);
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * An unshown dialog. Title and message may each be a string resource id, text, a Drawable
     * (the icon) or a View (the content).
     */
    private static AlertDialog dialog(Context context, Object title, Object message, boolean cancelable,
                                      String positive, DialogInterface.OnClickListener onPositive,
                                      String negative, DialogInterface.OnClickListener onNegative) {
        // Cancelable decides whether the back key or a tap outside the dialog closes it without
        // pressing any button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        // Title and message go through the same routine, and only a text part is placed
        // differently between the two: as a title or as a message.
        setPart(context, builder, title, true);
        setPart(context, builder, message, false);
        // A null button label leaves that button out entirely, so the single-button forms below
        // never show a negative button.
        if (positive != null) {
            builder.setPositiveButton(positive, onPositive);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        // create builds the dialog but does not show it. Every show and create alias returns it
        // unshown, and the caller calls show.
        return builder.create();
    }

    private static void setPart(Context context, AlertDialog.Builder builder, Object part, boolean title) {
        // A resource id is turned into text first, so it falls through to the CharSequence
        // branches below. Id 0 becomes null and matches no branch, so nothing is set for that
        // part.
        if (part instanceof Integer) {
            // 0 is no resource: callers pass it for a dialog without a title.
            part = (Integer) part == 0 ? null : context.getText((Integer) part);
        }
        // A Drawable or a View is placed by its type alone, whether it came as the title or as the
        // message: a Drawable message still becomes the icon, and a View title still becomes the
        // content view.
        if (part instanceof Drawable) {
            builder.setIcon((Drawable) part);
        } else if (part instanceof View) {
            builder.setView((View) part);
        } else if (part instanceof CharSequence && title) {
            builder.setTitle((CharSequence) part);
        } else if (part instanceof CharSequence) {
            builder.setMessage((CharSequence) part);
        }
    }

    /**
     * Every single-button variant below ends here with only a positive button. The listener runs
     * when it is pressed, and the button dismisses the dialog.
     */
    public static AlertDialog showDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return dialog(c, title, msg, cancelable, button, l, null, null); }
    public static AlertDialog showAlertDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog showConfirmDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog buildAlertDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog createAlertDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog createDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog showMessageDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog showAlert(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog createMessageDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog createResourceDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog createSingleButtonDialog(Context c, Object title, Object msg, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, cancelable, button, l); }
    public static AlertDialog showViewDialog(Context c, Object title, Object view, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, view, cancelable, button, l); }
    public static AlertDialog showInputDialog(Context c, Object title, Object input, boolean cancelable, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, input, cancelable, button, l); }

    /**
     * These variants take no cancelable flag and always build a cancelable dialog.
     */
    public static AlertDialog buildAlertDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }
    public static AlertDialog createAlertDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }
    public static AlertDialog createInfoDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }

    /**
     * The two-button form is always cancelable. showConfirmDialog with the OK and Cancel callbacks
     * turns that off after building.
     */
    public static AlertDialog showDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return dialog(c, title, msg, true, yes, onYes, no, onNo); }
    public static AlertDialog showAlertDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog showConfirmDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createConfirmDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createTwoButtonDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }

    /**
     * Tapping a row calls the listener with the row's position as the which argument, and the
     * dialog then dismisses itself.
     */
    public static AlertDialog showListDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return new AlertDialog.Builder(c).setTitle(title).setAdapter(adapter, l).create(); }
    public static AlertDialog createListDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return showListDialog(c, title, adapter, l); }
    public static AlertDialog createDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return showListDialog(c, title, adapter, l); }

    // ---------------------------------------------------------------- text and device

    /** A raw resource as UTF-8 text. */
    public static String readRawResource(Context context, int rawId) {
        // try-with-resources closes the resource stream on both return and failure.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream. Chunks are copied one
            // by one because a single read may return only part of the resource.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after all of them are read, so a multi-byte
            // character split across two chunks decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure is rethrown unchecked with the resource id, so callers never have to
            // declare IOException.
            throw new IllegalStateException("Cannot read raw resource " + rawId, e);
        }
    }

    public static String loadAssetHtml(Context context, int rawId) { return readRawResource(context, rawId); }
    public static String getResourceText(Context context, int rawId) { return readRawResource(context, rawId); }
    public static String getRawString(Context context, int rawId) { return readRawResource(context, rawId); }
    public static String getStringResource(Context context, int rawId) { return readRawResource(context, rawId); }

    public static String getResourceString(Context context, int stringId) {
        return context.getString(stringId);
    }

    /**
     * The view should hold focus; SHOW_IMPLICIT asks for the keyboard without forcing it, so the
     * system may decline.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The token ties the request to the view's window. A view that is not attached has no token,
     * and then no keyboard is hidden.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isTablet(Context context) {
        // The test uses the smallest side in dp, so the answer is the same in portrait and
        // landscape. A 600 dp by 960 dp screen counts as a tablet, and a 411 dp wide phone does
        // not.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // ---------------------------------------------------------------- login

    /** A password as sent: Unicode NFC, so an accent typed as two characters matches the stored one. */
    public static String encodeValue(String value) {
        // NFC joins a base letter and a combining mark into one precomposed character: "e"
        // followed by a combining acute accent, two chars, becomes the single char "é".
        return java.text.Normalizer.normalize(value, java.text.Normalizer.Form.NFC);
    }

    /** A security answer as sent: trimmed, inner spaces single, lower case. */
    public static String normalizeAnswer(String answer) {
        // Example: "  Blue   Sky " becomes "blue sky". The ENGLISH locale keeps the lower-casing
        // the same on every device; under a Turkish locale, "I" would lower to a dotless i.
        return answer.trim().replaceAll("\\s+", " ").toLowerCase(java.util.Locale.ENGLISH);
    }

    public static void setDefaultFolder(Context context, String name) { createFolder(context, name); }

    /** A reset passes the first-use flags to keep while the rest goes; other sets are removed. */
    public static void updatePreferences(Context context, Set<PreferencesEnum> keys) {
        // A set that holds either first-use flag goes to clearPreferences as the keys to keep, and
        // any other set is removed key by key. A set that also holds USER_ID or DEVICE_ID is still
        // removed there, because clearPreferences checks those ids first.
        if (keys.contains(PreferencesEnum.CALCULATOR_FIRST_USE) || keys.contains(PreferencesEnum.CAMERA_FIRST_USE)) {
            clearPreferences(context, keys);
        } else {
            removePreferences(context, keys);
        }
    }

    // ---------------------------------------------------------------- main and portal

    private Main main;

    /** Main's navigation callback: routes what its screens send, by the command in the first argument. */
    public AppHelper(Main main) {
        this.main = main;
    }

    @Override
    public void navigate(String tag, String... args) {
        // With no arguments the command is "", which matches none of the commands, so routing
        // falls through to the tag checks at the end.
        String command = args.length > 0 ? args[0] : "";
        // LOGOFF returns the logged-out result, and TIMEOUT and WEBSPHERE_PAGE both return the
        // timed-out one. The result is set before finish so the caller receives it along with
        // RESULT_OK.
        if ("LOGOFF".equals(command) || "TIMEOUT".equals(command) || "WEBSPHERE_PAGE".equals(command)) {
            main.setResult(android.app.Activity.RESULT_OK, "LOGOFF".equals(command)
                    ? au.gov.welsarix.login.LoginEntryActivity.loggedOutResultIntent()
                    : au.gov.welsarix.login.LoginEntryActivity.timedOutResultIntent());
            main.finish();
        } else if ("SNA".equals(command) || "NO_INTERNET".equals(command)) {
            // The portal can't show its menu: the bar's back leaves it, which reloads the menu
            // (Main.onBackPressed).
            main.show(unnamed.NavBarFragment.newInstance(false), unnamed.NavBarFragment.TAG, false);
        } else if ("CALCULATOR".equals(command) || "RESTART".equals(command)) {
            // The optional second argument is passed on to showCalculator, or null when the screen
            // sent only the command.
            main.showCalculator(args.length > 1 ? args[1] : null);
        } else if ("SUBMIT_CURRENT_YEAR".equals(command) || "SUBMIT_NEXT_YEAR".equals(command)) {
            // Example of the join: with base URL "B" and estimator URL "/est", the page becomes
            // "B/est". A URL that already starts with "http", a null URL, or a missing base URL is
            // used as it is.
            String url = "SUBMIT_NEXT_YEAR".equals(command) ? main.webViewBean.getNextEstimatorUrl() : main.webViewBean.getCurrentEstimatorUrl();
            // A page-relative estimator URL joins the portal's base URL, as the menu URLs do.
            main.webViewBean.setCurrentPageUrl(url == null || url.startsWith("http") || main.webViewBean.getBaseUrl() == null
                    ? url : main.webViewBean.getBaseUrl() + url);
            // The page is stored on the shared webViewBean before the activity starts, and
            // WebActivity is started with IMPORT_FIE set under request code 3.
            main.startActivityForResult(new Intent(main, au.gov.welsarix.application.portal.centrelink.web.WebActivity.class)
                    .putExtra("IMPORT_FIE", true), 3);
        } else if ("FA101_PROOF".equals(command)) {
            // The drawer's FA101 task asks for the proof of birth; its "complete" answers request 7,
            // which refreshes the tasks.
            main.startActivityForResult(new Intent(main, au.gov.welsarix.application.portal.centrelink.addnewborn.AddNewBornActivity.class)
                    .putExtra("taskId", Integer.parseInt(args[1])).putExtra("isProofOfBirth", true), 7);
        } else if (unnamed.VaultFragment.TAG.equals(tag)) {
            // Tag checks run only when no command above matched, so a command always wins over the
            // sending screen's tag.
            main.launchCamera();
        } else if (unnamed.ContactUsFragment.TAG.equals(tag)) {
            main.navigateTo("LOCATOR");
        }
    }

    @Override
    public void onUrl(String url) {
        // not used by Main's screens
    }

    // ---------------------------------------------------------------- web pages

    /** The sum of two decimal numbers as text; blank counts as 0. */
    public static String sumValues(String first, String second) {
        // Blank or null counts as zero. Any other text must be a plain decimal, or the BigDecimal
        // constructor throws NumberFormatException, which reaches the caller.
        java.math.BigDecimal a = first == null || first.trim().isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(first.trim());
        java.math.BigDecimal b = second == null || second.trim().isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(second.trim());
        // BigDecimal adds exactly and keeps the larger scale: "1.10" plus "2.5" gives "3.60".
        // toPlainString keeps the result out of exponent form.
        return a.add(b).toPlainString();
    }

    public static AlertDialog showAlertDialog(Context c, String title, String msg, boolean cancelable, String button, final au.gov.welsarix.application.portal.centrelink.web.utils.OK ok) {
        // The adapter drops the dialog and which arguments and calls ok.onOk when the button is
        // pressed.
        return showDialog(c, title, msg, cancelable, button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { ok.onOk(); }
        });
    }

    public static AlertDialog showConfirmDialog(Context c, String title, String msg, String yes, final au.gov.welsarix.application.portal.centrelink.web.utils.OK ok, String no, final au.gov.welsarix.application.portal.centrelink.web.utils.Cancel cancel) {
        AlertDialog dialog = showDialog(c, title, msg, yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { ok.onOk(); }
        }, no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { cancel.onCancel(); }
        });
        // Turned off after building because the two-button showDialog always builds a cancelable
        // dialog. The user must pick OK or Cancel, so one of the two callbacks always runs.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Posts the lines as a notification under the title. */
    public static void showItems(Context context, String title, String[] lines) {
        sendNotification(context, title, lines);
    }

    /**
     * Writes a document to a new temp PDF and gives its path, or null when it cannot be had. The
     * text is the document's URL (plain or Base64, fetched with the web view's cookies), its Base64
     * PDF content, or the content itself, one byte for each char (ISO-8859-1).
     */
    public static String writeDocument(Context context, String content) {
        try {
            // Only content that starts with "http" after trimming is taken as a plain URL.
            // Everything else is first treated as possible Base64 below.
            String url = content.trim().startsWith("http") ? content.trim() : null;
            // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so binary PDF
            // data carried in a string keeps its bytes.
            byte[] bytes = content.getBytes("ISO-8859-1");
            if (url == null) {
                try {
                    // Android's Base64 decoder throws IllegalArgumentException on bad input, and
                    // that exception is the sign that the content is not Base64.
                    byte[] decoded = android.util.Base64.decode(content, android.util.Base64.DEFAULT);
                    // The decoded bytes are read as text only to test the first characters. A PDF
                    // keeps the decoded bytes themselves, not this text.
                    String text = new String(decoded, "UTF-8").trim();
                    // If the decoded text is neither a URL nor a PDF header, bytes stay the raw
                    // ISO-8859-1 content and the decoding is discarded.
                    if (text.startsWith("http")) {
                        url = text;
                    } else if (text.startsWith("%PDF")) {
                        bytes = decoded;
                    }
                } catch (IllegalArgumentException notBase64) {
                    // the content itself
                }
            }
            // The request runs on the calling thread. On the main thread Android refuses it, the
            // exception lands in the catch below, and the result is null.
            if (url != null) {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                // The web view's cookies for the URL are sent with the request, so the download
                // shares the web view's session.
                String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
                if (cookies != null) {
                    connection.setRequestProperty("Cookie", cookies);
                }
                // getInputStream throws for an HTTP error status, which ends in the catch and a
                // null path. disconnect runs in the finally in every case.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                } finally {
                    connection.disconnect();
                }
            }
            // The folder name and generated base name come from FoldersEnum, and ".pdf" is
            // appended.
            String path = au.gov.welsarix.utils.FoldersEnum.generateFileName(context, au.gov.welsarix.utils.FoldersEnum.TEMP.getFolderName()) + ".pdf";
            // The bytes are written to the path whatever they hold: nothing here checks that they
            // are a PDF; isValidPdf below can do that.
            writeFile(bytes, path);
            return path;
        } catch (Exception e) {
            // Any failure, from encoding, network or file, is logged and turned into a null path.
            android.util.Log.e("AppHelper", "Failed to write the document.", e);
            return null;
        }
    }

    // ---------------------------------------------------------------- cards

    private static final java.util.HashMap<Integer, android.graphics.Typeface> typefaces = new java.util.HashMap<Integer, android.graphics.Typeface>();

    /** A font kept in res/raw, copied once to the cache folder so Typeface can read it. */
    public static synchronized android.graphics.Typeface loadTypeface(Context context, int rawId) {
        // The method is synchronized because the static map is shared by every caller. A hit
        // returns the cached Typeface without touching any file.
        android.graphics.Typeface typeface = typefaces.get(rawId);
        if (typeface == null) {
            // Typeface.createFromFile needs a real file, so the raw resource is copied out first.
            // The name is fixed per id, so a later copy overwrites the earlier one.
            File file = new File(context.getCacheDir(), "font_" + rawId + ".ttf");
            try (InputStream in = context.getResources().openRawResource(rawId); java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                typeface = android.graphics.Typeface.createFromFile(file);
            } catch (Exception e) {
                // Any failure falls back to the system default typeface, and the put below caches
                // it, so later calls for that id do not try the copy again.
                typeface = android.graphics.Typeface.DEFAULT;
            }
            typefaces.put(rawId, typeface);
        }
        return typeface;
    }

    /** The drawable as a bitmap; drawables that are not images are drawn at their own size. */
    public static android.graphics.Bitmap loadBitmap(android.content.res.Resources resources, int drawableId) {
        // A BitmapDrawable already holds a bitmap, and it is returned as it is.
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain color, report -1. Math.max turns that
        // into a 1 by 1 bitmap instead of a createBitmap failure.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        // The bounds must match the bitmap, or draw would paint the drawable at its old bounds.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static android.graphics.Bitmap rotate(android.graphics.Bitmap bitmap, int degrees) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        // createBitmap with a matrix sizes the result to the rotated bounds: a 100 by 50 bitmap
        // turned 90 degrees comes back 50 by 100. The true flag smooths the pixels for angles that
        // are not multiples of 90.
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Lays the view out off-screen at its layout params' size (408 by 642 if it has none) and draws it. */
    public static android.graphics.Bitmap captureBitmap(View view) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so they fall back to the
        // default size as if there were no params.
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : 408;
        int height = params != null && params.height > 0 ? params.height : 642;
        // EXACTLY forces the view to the chosen size whatever its children ask for. The layout
        // step is needed too, because a view that was never laid out draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static void setTextById(View parent, int id, String text, android.graphics.Typeface typeface) {
        setText(parent.findViewById(id), text, typeface);
    }

    public static void setText(View view, String text, android.graphics.Typeface typeface) {
        // The view must be a TextView, or the cast throws ClassCastException. Through setTextById,
        // an id missing from the parent gives null and throws NullPointerException here.
        android.widget.TextView textView = (android.widget.TextView) view;
        textView.setText(text);
        textView.setTypeface(typeface);
    }

    /** A CRN in groups as printed on the cards: "123456789A" shows as "123 456 789A". */
    public static String formatCrn(String crn) {
        // A null or short value comes back unchanged. From 7 chars up the tail holds the rest:
        // "1234567" becomes "123 456 7".
        if (crn == null || crn.length() < 7) {
            return crn;
        }
        return crn.substring(0, 3) + " " + crn.substring(3, 6) + " " + crn.substring(6);
    }

    public static boolean isBlank(String text) {
        // Unlike isNullOrEmpty, whitespace-only text counts: "  " is blank but not empty.
        return text == null || text.trim().length() == 0;
    }

    // ---------------------------------------------------------------- calculator and timesheets

    /**
     * Keeps exactly one calculator_metadata row for the year and the repository's account,
     * updated (or inserted once) with the portal's estimate, tax rate and fringe benefit
     * threshold. Rate and threshold are stored as plain numbers, "46.80" and "3737" when the
     * portal gives none that parses. When the year is new, each non-zero income of the customer
     * and partner in the FIE JSON becomes a single-amount component.
     */
    public static void estimateIncome(String year, unnamed.CalculatorRepository repo, unnamed.ComponentStore store, String incomeEstimate,
                                      String taxRate, String fringeLowerThreshold, boolean hasPartner, String incomeJson) {
        // The cast picks the constructor whose last parameter is a list of ComponentsBean. The
        // rate and threshold are cleaned by plainNumber before they are stored.
        android.content.ContentValues values = repo.toContentValues(new au.gov.welsarix.application.calculator.beans.CalculatorBean(
                year, incomeEstimate, plainNumber(taxRate, "46.80"), plainNumber(fringeLowerThreshold, "3737"), hasPartner,
                (ArrayList<au.gov.welsarix.application.calculator.beans.ComponentsBean>) null));
        // The year and the account id taken from the built values form the row key. String.valueOf
        // turns a null account id into the text "null".
        String[] key = { String.valueOf(year), String.valueOf(values.getAsString("account_id")) };
        boolean newYear;
        repo.openDatabase(false);
        try {
            // update returns the number of rows changed. Zero means there is no row yet for that
            // year and account, and only then is a row inserted, so repeat calls never add a
            // second row.
            newYear = repo.database.update(repo.tableName, values, "financial_year = ? AND account_id = ?", key) == 0;
            if (newYear) {
                repo.database.insert(repo.tableName, null, values);
            }
        } finally {
            // close runs in the finally, so the database is released even when the update or
            // insert throws.
            repo.close();
        }
        // Incomes are seeded only for a new year, so running this again for a known year never
        // duplicates components.
        if (newYear && incomeJson != null) {
            try {
                FIEBean fie = new com.google.gson.Gson().fromJson(incomeJson, FIEBean.class);
                ArrayList<ComponentBean> incomes = new ArrayList<>();
                addIncomes(incomes, year, "Customer", fie.getSelf());
                // Partner incomes count only when hasPartner is set. Otherwise null is passed and
                // addIncomes adds nothing.
                addIncomes(incomes, year, "Partner", hasPartner ? fie.getPartner() : null);
                // A failure in parsing or saving is logged and swallowed. The metadata row written
                // above stays in place.
                store.saveAll(incomes);
            } catch (Exception e) {
                android.util.Log.e("AppHelper", "Failed to keep the incomes of " + year, e);
            }
        }
    }

    private static void addIncomes(ArrayList<ComponentBean> incomes, String year, String who, IncomeBean income) {
        if (income == null) {
            return;
        }
        // Each enum value is visited in declaration order, and one component is added for each
        // non-zero amount.
        for (IncomeTypeEnum type : IncomeTypeEnum.values()) {
            String amount;
            switch (type) {
                case TAXABLE_INCOME: amount = income.getTaxableIncome(); break;
                case FRINGE_BENEFITS: amount = income.getFringeBenefitUnadjusted(); break;
                case FOREIGN_INCOME: amount = income.getForeignIncome(); break;
                case SUPER_CONTRIBUTION: amount = income.getReportableSuperContribution(); break;
                case NET_INVESTMENT_LOSS: amount = income.getNetInvestmentLoss(); break;
                case TAX_FREE_PENSION_BENEFIT: amount = income.getTaxFreePensionBenefit(); break;
                case TAX_EXEMPT_FOREIGN_INCOME: amount = income.getTaxExemptForeignIncome(); break;
                // Every enum value not named above, not only the child maintenance one, reads
                // getChildMaintenanceExpenditureUnadjusted.
                default: amount = income.getChildMaintenanceExpenditureUnadjusted(); break;
            }
            // A missing or unparsable amount becomes "0" and is skipped by the test below.
            amount = plainNumber(amount, "0");
            // The test is numeric, so "0.00" is dropped too. Negative amounts are not zero and are
            // kept.
            if (Double.parseDouble(amount) != 0) {
                incomes.add(new ComponentBean(0, year, type, who, type.getValue(), amount,
                        FrequencyEnum.SINGLE_AMOUNT, "", "", amount));
            }
        }
    }

    /** The number in value without "$", "," or "%", or fallback when none parses. */
    private static String plainNumber(String value, String fallback) {
        try {
            // Example: "$1,234.50" becomes "1234.50", and "12 %" becomes "12". A null value throws
            // inside the try, and "" fails parseDouble, so both give the fallback.
            String plain = value.replaceAll("[$,%\\s]", "");
            // parseDouble only validates the text, and the cleaned string is returned as it stood.
            // Text that Java accepts, such as "1e3" or "NaN", passes through unchanged.
            Double.parseDouble(plain);
            return plain;
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Remembers the financial year the calculator last opened on. */
    public static void setSelectedYear(Context context, String year) {
        // The key is a raw name, not a PreferencesEnum value. apply updates memory at once and
        // writes to disk in the background, unlike the commit calls above.
        preferences(context).edit().putString("selectedFinancialYear", year).apply();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static Drawable getIconDrawable(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }

    /** Called only from CalendarView.PlaceholderMarker(Field), which nothing constructs. */
    public static void register(java.lang.reflect.Field field) {
    }

    // ---------------------------------------------------------------- vault, PDF, camera, receipts

    /** The thumbnail image at path, or null when there is none. */
    public static android.graphics.Bitmap loadThumbnail(Context context, String path) {
        // BitmapFactory.decodeFile also returns null when the file is missing or is not an image.
        return path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
    }

    /** The bytes of the file at path. */
    public static byte[] stringToBytes(String path) throws IOException {
        // The whole file is read into memory at once, and a missing file throws IOException.
        return java.nio.file.Files.readAllBytes(new File(path).toPath());
    }
    public static byte[] encryptedName(String path) throws IOException { return stringToBytes(path); }

    /** Vault bytes decrypted with the device fingerprint key (the reverse of StatementBean.storeFile). */
    public static byte[] readFile(Context context, byte[] encrypted) throws Exception {
        // The key is worked out from the device fingerprint on every call, and decryption failures
        // reach the caller as exceptions.
        return unnamed.DeviceIdCrypto.decryptBytes(unnamed.DeviceIdCrypto.getDeviceFingerprint(context), encrypted);
    }
    public static byte[] decrypt(Context context, byte[] encrypted) throws Exception { return readFile(context, encrypted); }

    public static void writeFile(byte[] data, String path) throws IOException {
        // With no options, Files.write creates the file or truncates an existing one before
        // writing. A missing parent folder throws IOException.
        java.nio.file.Files.write(new File(path).toPath(), data);
    }

    public static void deleteFile(String path) {
        // Null is ignored, and so is the result of delete, so a missing file is not an error.
        if (path != null) {
            new File(path).delete();
        }
    }

    /** True when the file starts with the PDF header. */
    public static boolean isValidPdf(String path) {
        // Only the first five bytes are read. A file shorter than that fails the length test.
        byte[] head = new byte[5];
        try (InputStream in = new java.io.FileInputStream(path)) {
            return in.read(head) == 5 && "%PDF-".equals(new String(head, "US-ASCII"));
        } catch (IOException e) {
            // A missing or unreadable file counts as not a PDF instead of throwing.
            return false;
        }
    }

    public static boolean isCameraSupported(Context context) {
        // FEATURE_CAMERA_ANY counts a front, back or external camera.
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    // ---------------------------------------------------------------- map

    /** Camera update that centres the map on the point at a zoom that shows about 30 km around it. */
    public static unnamed.DelegateHolder createCameraUpdate(com.google.android.gms.maps.model.LatLng target) {
        // Zoom 10, with tilt 0 and bearing 0, so the map is flat and north-up.
        return new unnamed.DelegateHolder(unnamed.ObjectWrapper.wrap(new com.google.android.gms.maps.model.CameraPosition(target, 10.0F, 0.0F, 0.0F)));
    }
    public static unnamed.DelegateHolder cameraUpdateFor(com.google.android.gms.maps.model.LatLng target) { return createCameraUpdate(target); }

    /** The office marker icon (R.drawable.icon_marker). */
    public static com.google.android.gms.maps.model.BitmapDescriptor getMarkerIcon() {
        return new com.google.android.gms.maps.model.BitmapDescriptor(unnamed.ObjectWrapper.wrap(R.drawable.icon_marker));
    }
    public static com.google.android.gms.maps.model.BitmapDescriptor defaultMarkerIcon() { return getMarkerIcon(); }

    /** Maps can be used only with Play services present. */
    public static void initializeMapsSdk(android.app.Activity activity) throws com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        // Any non-zero status is treated as unavailable, and the code travels in the exception so
        // the caller can react to it.
        int status = unnamed.PlayServicesUtil.getStatus(activity);
        if (status != 0) {
            throw new com.google.android.gms.common.GooglePlayServicesNotAvailableException(status);
        }
    }

    public static <T> T requireNonNull(T reference) {
        // The reference is returned so the check can be made inline.
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void checkMainThread(String message) {
        // A thread with no Looper has myLooper null, which fails the test, so the check throws
        // there as well.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
    public static void assertMainThread(String message) { checkMainThread(message); }

    // Safe parcels: each field is an int header (id in the low 16 bits, size in the high 16 bits, or
    // 0xFFFF there and the size in the next int), then its value; an object is field 20293 holding its fields.

    public static int readSize(android.os.Parcel p, int header) {
        // Example: header 0x00040003 is field 3 with size 4. With the high half all ones, as in
        // 0xFFFF0003, the size is the next int, and reading it moves the parcel on.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : p.readInt();
    }
    public static int readFieldSize(android.os.Parcel p, int header) { return readSize(p, header); }

    /** Reads an object header and returns the position where the object ends. */
    public static int readHeader(android.os.Parcel p) {
        // The object header's size is read in full before the id check, so the position already
        // stands after it when the check fails.
        int header = p.readInt();
        int size = readSize(p, header);
        int start = p.dataPosition();
        // Only the low 16 bits carry the id; the high half holds the size or the long-form marker.
        if ((header & 0xFFFF) != 20293) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        int end = start + size;
        // end < start catches a size large enough to wrap past the int range. end > dataSize
        // catches a size beyond the parcel's data.
        if (end < start || end > p.dataSize()) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Size read is invalid start=" + start + " end=" + end, p);
        }
        // Callers read fields until dataPosition reaches this end.
        return end;
    }
    public static int readObjectHeader(android.os.Parcel p) { return readHeader(p); }
    public static int validateObjectHeader(android.os.Parcel p) { return readHeader(p); }

    private static void expectSize(android.os.Parcel p, int header, int expected) {
        // Fixed-size fields must carry exactly the expected size, or parsing stops with a
        // ParseException naming both sizes.
        int size = readSize(p, header);
        if (size != expected) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", p);
        }
    }

    /**
     * An unknown field is skipped by its declared size, so newer fields are passed over without
     * being read.
     */
    public static void skipUnknownField(android.os.Parcel p, int header) { int size = readSize(p, header); p.setDataPosition(p.dataPosition() + size); }
    public static void skipField(android.os.Parcel p, int header) { skipUnknownField(p, header); }

    /**
     * The size is checked before the value is read, so a field of the wrong type fails instead of
     * misreading the bytes after it.
     */
    public static int readInt(android.os.Parcel p, int header) { expectSize(p, header, 4); return p.readInt(); }
    public static int readIntField(android.os.Parcel p, int header) { return readInt(p, header); }
    /**
     * A byte travels as a four-byte int, and reading it keeps only the low 8 bits.
     */
    public static byte readByte(android.os.Parcel p, int header) { return (byte) readInt(p, header); }
    public static byte readByteField(android.os.Parcel p, int header) { return readByte(p, header); }
    /**
     * Any non-zero int reads as true; writeBoolean always writes 1 or 0.
     */
    public static boolean readBoolean(android.os.Parcel p, int header) { return readInt(p, header) != 0; }
    public static float readFloat(android.os.Parcel p, int header) { expectSize(p, header, 4); return p.readFloat(); }
    public static double readDouble(android.os.Parcel p, int header) { expectSize(p, header, 8); return p.readDouble(); }
    public static long readLong(android.os.Parcel p, int header) { expectSize(p, header, 8); return p.readLong(); }

    /** Reads a variable-size field with the reader given, then stands after it. */
    private static <T> T readSized(android.os.Parcel p, int header, java.util.concurrent.Callable<T> reader) {
        // The size is read before start is recorded, so start is right after the header, including
        // the extra int of the long form.
        int size = readSize(p, header);
        int start = p.dataPosition();
        // A size of 0 gives null without calling the reader; the position already stands at start
        // plus 0.
        if (size == 0) {
            return null;
        }
        try {
            return reader.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // The finally puts the position at the field's end whether the reader used fewer
            // bytes, more bytes or threw, so the next header is read from the right place.
            p.setDataPosition(start + size);
        }
    }

    public static String readString(final android.os.Parcel p, int header) {
        // The Callable defers p.readString until readSized has checked the size and recorded the
        // start.
        return readSized(p, header, new java.util.concurrent.Callable<String>() { public String call() { return p.readString(); } });
    }
    public static String readStringField(android.os.Parcel p, int header) { return readString(p, header); }
    public static android.os.IBinder readBinder(final android.os.Parcel p, int header) {
        return readSized(p, header, new java.util.concurrent.Callable<android.os.IBinder>() { public android.os.IBinder call() { return p.readStrongBinder(); } });
    }
    public static android.os.Bundle readBundle(final android.os.Parcel p, int header) {
        return readSized(p, header, new java.util.concurrent.Callable<android.os.Bundle>() { public android.os.Bundle call() { return p.readBundle(); } });
    }
    public static java.util.ArrayList<String> readStringList(final android.os.Parcel p, int header) {
        return readSized(p, header, new java.util.concurrent.Callable<java.util.ArrayList<String>>() { public java.util.ArrayList<String> call() { return p.createStringArrayList(); } });
    }
    @SuppressWarnings("unchecked")
    public static <T> T readParcelable(final android.os.Parcel p, int header, final android.os.Parcelable.Creator creator) {
        // The creator is raw, so the result is cast to whatever the caller expects. A wrong type
        // shows up as ClassCastException where the value is used.
        return (T) readSized(p, header, new java.util.concurrent.Callable<Object>() { public Object call() { return creator.createFromParcel(p); } });
    }
    public static <T> T readParcelableField(android.os.Parcel p, int header, android.os.Parcelable.Creator creator) { return readParcelable(p, header, creator); }
    @SuppressWarnings("unchecked")
    public static <T> java.util.ArrayList<T> readTypedList(final android.os.Parcel p, int header, final android.os.Parcelable.Creator creator) {
        return (java.util.ArrayList<T>) readSized(p, header, new java.util.concurrent.Callable<Object>() { public Object call() { return p.createTypedArrayList(creator); } });
    }
    @SuppressWarnings("unchecked")
    public static <T> T readTypedArray(final android.os.Parcel p, int header, final android.os.Parcelable.Creator creator) {
        return (T) readSized(p, header, new java.util.concurrent.Callable<Object>() { public Object call() { return p.createTypedArray(creator); } });
    }

    public static void writeFieldHeader(android.os.Parcel p, int id, int size) {
        // Sizes from 0xFFFF up do not fit in 16 bits and take the long form: the marker with the
        // id, then the size as its own int.
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }

    /** Starts a variable-size field (or an object, id 20293); returns where its value begins. */
    public static int beginObjectHeader(android.os.Parcel p, int id) {
        // The long form is always used with a placeholder size of 0, because the length is not
        // known until the value is written.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void finishObjectHeader(android.os.Parcel p, int start) {
        // Example: with the value starting at 8 and ending at 20, the position steps back to 4,
        // the placeholder, writes 12, and returns to 20 so writing continues after the value.
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    /**
     * Fixed-size fields use the short header with their exact size, matching the checks in readInt
     * and the other fixed readers.
     */
    public static void writeInt(android.os.Parcel p, int id, int value) { writeFieldHeader(p, id, 4); p.writeInt(value); }
    public static void writeIntField(android.os.Parcel p, int id, int value) { writeInt(p, id, value); }
    public static void writeByte(android.os.Parcel p, int id, byte value) { writeInt(p, id, value); }
    public static void writeByteField(android.os.Parcel p, int id, byte value) { writeByte(p, id, value); }
    /**
     * Booleans travel as the ints 1 and 0 in a four-byte field.
     */
    public static void writeBoolean(android.os.Parcel p, int id, boolean value) { writeInt(p, id, value ? 1 : 0); }
    public static void writeFloat(android.os.Parcel p, int id, float value) { writeFieldHeader(p, id, 4); p.writeFloat(value); }
    public static void writeDouble(android.os.Parcel p, int id, double value) { writeFieldHeader(p, id, 8); p.writeDouble(value); }
    public static void writeLong(android.os.Parcel p, int id, long value) { writeFieldHeader(p, id, 8); p.writeLong(value); }

    // Null values are left out; the reader then keeps its default.
    public static void writeString(android.os.Parcel p, int id, String value) { if (value != null) { int s = beginObjectHeader(p, id); p.writeString(value); finishObjectHeader(p, s); } }
    public static void writeStringField(android.os.Parcel p, int id, String value) { writeString(p, id, value); }
    public static void writeBinder(android.os.Parcel p, int id, android.os.IBinder value) { if (value != null) { int s = beginObjectHeader(p, id); p.writeStrongBinder(value); finishObjectHeader(p, s); } }
    public static void writeBundle(android.os.Parcel p, int id, android.os.Bundle value) { if (value != null) { int s = beginObjectHeader(p, id); p.writeBundle(value); finishObjectHeader(p, s); } }
    public static void writeStringList(android.os.Parcel p, int id, java.util.List<String> value) { if (value != null) { int s = beginObjectHeader(p, id); p.writeStringList(value); finishObjectHeader(p, s); } }
    public static void writeParcelable(android.os.Parcel p, int id, android.os.Parcelable value, int flags) { if (value != null) { int s = beginObjectHeader(p, id); value.writeToParcel(p, flags); finishObjectHeader(p, s); } }
    public static void writeParcelableField(android.os.Parcel p, int id, android.os.Parcelable value, int flags) { writeParcelable(p, id, value, flags); }
    public static <T extends android.os.Parcelable> void writeTypedArray(android.os.Parcel p, int id, T[] value, int flags) { if (value != null) { int s = beginObjectHeader(p, id); p.writeTypedArray(value, flags); finishObjectHeader(p, s); } }
    public static <T extends android.os.Parcelable> void writeTypedList(android.os.Parcel p, int id, java.util.List<T> value) { if (value != null) { int s = beginObjectHeader(p, id); p.writeTypedList(value); finishObjectHeader(p, s); } }

    /**
     * These overloads are chosen by the argument's static type, so a Boolean wrapper unboxes to
     * the boolean form and a null wrapper throws.
     */
    public static void write(android.os.Parcel p, int id, int value) { writeInt(p, id, value); }
    public static void write(android.os.Parcel p, int id, float value) { writeFloat(p, id, value); }
    public static void write(android.os.Parcel p, int id, double value) { writeDouble(p, id, value); }
    public static void write(android.os.Parcel p, int id, boolean value) { writeBoolean(p, id, value); }
    public static void write(android.os.Parcel p, int id, android.os.IBinder value) { writeBinder(p, id, value); }
    public static void write(android.os.Parcel p, int id, android.os.Parcelable value, int flags) { writeParcelable(p, id, value, flags); }

    /** An unset (null) switch travels as -1. */
    public static byte toInt(Boolean value) { return value == null ? (byte) -1 : value ? (byte) 1 : (byte) 0; }
    public static byte boxByte(Boolean value) { return toInt(value); }

    // ---------------------------------------------------------------- contact, info, notifications

    /** Sets an alarm that hands the title and message to ScheduledNotificationReceiver at the time. */
    public static void scheduleNotification(Context context, long at, String title, String message) {
        // The extra keys "title" and "messages" are what the receiver must read back.
        android.content.Intent intent = new android.content.Intent(context, au.gov.welsarix.utils.ScheduledNotificationReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("messages", message);
        // The request code is the trigger time in whole seconds, so alarms in different seconds
        // get their own PendingIntent. Two alarms in the same second share one, and
        // FLAG_UPDATE_CURRENT replaces the first one's extras. FLAG_IMMUTABLE is required by newer
        // Android versions.
        android.app.PendingIntent pending = android.app.PendingIntent.getBroadcast(context, (int) (at / 1000),
                intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        ((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(android.app.AlarmManager.RTC_WAKEUP, at, pending);
    }

    /** Posts a notification: the title, and the lines as its text. */
    public static void sendNotification(Context context, String title, String[] lines) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one whose id already exists leaves its
        // settings unchanged, so calling this every time is harmless.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("dhs", "Reminders and receipts", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.Notification.InboxStyle style = new android.app.Notification.InboxStyle();
        // Every line goes into the expanded inbox view, while the collapsed view shows only the
        // first line.
        for (String line : lines) {
            style.addLine(line);
        }
        // From API 26 the builder needs the channel id, or the notification is not shown.
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "dhs") : new android.app.Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title)
                .setContentText(lines.length > 0 ? lines[0] : "").setStyle(style).setAutoCancel(true);
        // The current time in milliseconds, cut to an int, serves as the id, so each call posts a
        // separate notification rather than replacing the last.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    public static void showNotification(Context context, String title, String[] lines) { sendNotification(context, title, lines); }
    /**
     * The list is copied into an array for the array form.
     */
    public static void showNotification(Context context, String title, java.util.List<String> lines) { sendNotification(context, title, lines.toArray(new String[0])); }

    // ---------------------------------------------------------------- play services internals
    public static boolean isSdkAtLeast(int apiLevel) { return !unnamed.CalculatorRepository.isSdkBelow(apiLevel); }

    /** The words of one line of page text. */
    public static String[] splitFields(String line) {
        // The trim and the empty test are both needed: "".split gives one empty word, and leading
        // spaces would also give an empty first word.
        String trimmed = line.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }

    /** Queues every run of 6 words of a line, keyed by its hash, keeping the maxEntries highest keys. */
    public static void addEntry(String[] words, int maxEntries, java.util.PriorityQueue<unnamed.HashEntry> queue) {
        // A line of fewer than 6 words adds nothing. A line of 8 words adds 3 runs, starting at
        // words 0, 1 and 2.
        for (int i = 0; i + 6 <= words.length; i++) {
            String shingle = android.text.TextUtils.join(" ", java.util.Arrays.copyOfRange(words, i, i + 6));
            long key = 0;
            for (int w = i; w < i + 6; w++) {
                // The key is built from the word hashes in a long and wraps silently past the long
                // range. The words' order changes the key.
                key = key * 31 + parseHashWord(words[w]);
            }
            // The mask keeps the low 31 bits, so every key is non-negative.
            queue.add(new unnamed.HashEntry(key & 0x7fffffffL, shingle));
            // The queue is trimmed after each add, so it never holds more than maxEntries entries.
            // poll takes away whichever entry the queue's ordering puts first, and with maxEntries
            // 0 every entry is removed as soon as it is added.
            if (queue.size() > maxEntries) {
                queue.poll();
            }
        }
    }

    /** The number a word of page text stands for: the hash of its lower-case form. */
    public static int parseHashWord(String word) { return word.toLowerCase(java.util.Locale.ROOT).hashCode(); }
}
