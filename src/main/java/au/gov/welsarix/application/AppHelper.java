package au.gov.welsarix.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;

import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AccountDeleteCallback;
import unnamed.CalculatorRepository;

/**
 * Helpers shared across the app: preferences, dialogs, text, files and accounts.
 */
public class AppHelper {

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The stored value, or null when none is stored. */
    public static String getPreference(Context context, PreferencesEnum key) {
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
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<PreferencesEnum, String> entry : values.entrySet()) {
            editor.putString(entry.getKey().getValue(), entry.getValue());
        }
        editor.commit();
    }

    public static void removePreferences(Context context, Set<PreferencesEnum> keys) {
        SharedPreferences.Editor editor = preferences(context).edit();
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
        if (keys.contains(PreferencesEnum.USER_ID) || keys.contains(PreferencesEnum.DEVICE_ID)) {
            removePreferences(context, keys);
            return;
        }
        Set<String> kept = new HashSet<>();
        for (PreferencesEnum key : keys) {
            kept.add(key.getValue());
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        for (String name : preferences(context).getAll().keySet()) {
            if (!kept.contains(name)) {
                editor.remove(name);
            }
        }
        editor.commit();
    }

    public static ArrayList<String> getPreferenceList(Context context, PreferencesEnum key, ArrayList<String> defaultValue) {
        Set<String> values = preferences(context).getStringSet(key.getValue(), null);
        return values == null ? defaultValue : new ArrayList<>(values);
    }

    public static void setPreferenceSet(Context context, PreferencesEnum key, Set<String> values) {
        preferences(context).edit().putStringSet(key.getValue(), values).commit();
    }

    /** The legacy plain user id, decrypted, or "". */
    public static String getStoredUserId(Context context) {
        return CalculatorRepository.getUserId(context);
    }

    public static String getStoredDeviceId(Context context) {
        return CalculatorRepository.getDeviceId(context);
    }

    public static void createFolder(Context context, String name) {
        new File(context.getFilesDir(), name).mkdirs();
    }

    // ---------------------------------------------------------------- accounts

    /** Removes the app's accounts; the callback hears of each removal, or at once when none. */
    public static void deleteAccount(Context context, String type, AccountDeleteCallback<Boolean> callback) {
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = type == null ? manager.getAccounts() : manager.getAccountsByType(type);
        callback.pendingCount = accounts.length;
        if (accounts.length == 0) {
            // on the main thread after the caller returns, as AccountManager delivers its callbacks
            new android.os.Handler(android.os.Looper.getMainLooper()).post(callback::onAllDeleted);
        }
        for (Account account : accounts) {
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
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        setPart(context, builder, title, true);
        setPart(context, builder, message, false);
        if (positive != null) {
            builder.setPositiveButton(positive, onPositive);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        return builder.create();
    }

    private static void setPart(Context context, AlertDialog.Builder builder, Object part, boolean title) {
        if (part instanceof Integer) {
            part = context.getText((Integer) part);
        }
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

    public static AlertDialog buildAlertDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }
    public static AlertDialog createAlertDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }
    public static AlertDialog createInfoDialog(Context c, Object title, Object msg, String button, DialogInterface.OnClickListener l) { return showDialog(c, title, msg, true, button, l); }

    public static AlertDialog showDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return dialog(c, title, msg, true, yes, onYes, no, onNo); }
    public static AlertDialog showAlertDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog showConfirmDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createConfirmDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }
    public static AlertDialog createTwoButtonDialog(Context c, Object title, Object msg, String yes, DialogInterface.OnClickListener onYes, String no, DialogInterface.OnClickListener onNo) { return showDialog(c, title, msg, yes, onYes, no, onNo); }

    public static AlertDialog showListDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return new AlertDialog.Builder(c).setTitle(title).setAdapter(adapter, l).create(); }
    public static AlertDialog createListDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return showListDialog(c, title, adapter, l); }
    public static AlertDialog createDialog(Context c, String title, ListAdapter adapter, DialogInterface.OnClickListener l) { return showListDialog(c, title, adapter, l); }

    // ---------------------------------------------------------------- text and device

    /** A raw resource as UTF-8 text. */
    public static String readRawResource(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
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

    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // ---------------------------------------------------------------- login

    /** A password as sent: Unicode NFC, so an accent typed as two characters matches the stored one. */
    public static String encodeValue(String value) {
        return java.text.Normalizer.normalize(value, java.text.Normalizer.Form.NFC);
    }

    /** A security answer as sent: trimmed, inner spaces single, lower case. */
    public static String normalizeAnswer(String answer) {
        return answer.trim().replaceAll("\\s+", " ").toLowerCase(java.util.Locale.ENGLISH);
    }

    public static void setDefaultFolder(Context context, String name) { createFolder(context, name); }

    /** A reset passes the first-use flags to keep while the rest goes; other sets are removed. */
    public static void updatePreferences(Context context, Set<PreferencesEnum> keys) {
        if (keys.contains(PreferencesEnum.CALCULATOR_FIRST_USE) || keys.contains(PreferencesEnum.CAMERA_FIRST_USE)) {
            clearPreferences(context, keys);
        } else {
            removePreferences(context, keys);
        }
    }

    // ---------------------------------------------------------------- main and portal

    // ---------------------------------------------------------------- web pages

    // ---------------------------------------------------------------- cards

    private static final java.util.HashMap<Integer, android.graphics.Typeface> typefaces = new java.util.HashMap<Integer, android.graphics.Typeface>();

    /** A font kept in res/raw, copied once to the cache folder so Typeface can read it. */
    public static synchronized android.graphics.Typeface loadTypeface(Context context, int rawId) {
        android.graphics.Typeface typeface = typefaces.get(rawId);
        if (typeface == null) {
            File file = new File(context.getCacheDir(), "font_" + rawId + ".ttf");
            try (InputStream in = context.getResources().openRawResource(rawId); java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                typeface = android.graphics.Typeface.createFromFile(file);
            } catch (Exception e) {
                typeface = android.graphics.Typeface.DEFAULT;
            }
            typefaces.put(rawId, typeface);
        }
        return typeface;
    }

    /** The drawable as a bitmap; drawables that are not images are drawn at their own size. */
    public static android.graphics.Bitmap loadBitmap(android.content.res.Resources resources, int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static android.graphics.Bitmap rotate(android.graphics.Bitmap bitmap, int degrees) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Lays the view out off-screen at its layout params' size (408 by 642 if it has none) and draws it. */
    public static android.graphics.Bitmap captureBitmap(View view) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : 408;
        int height = params != null && params.height > 0 ? params.height : 642;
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
        android.widget.TextView textView = (android.widget.TextView) view;
        textView.setText(text);
        textView.setTypeface(typeface);
    }

    /** A CRN in groups as printed on the cards: "123456789A" shows as "123 456 789A". */
    public static String formatCrn(String crn) {
        if (crn == null || crn.length() < 7) {
            return crn;
        }
        return crn.substring(0, 3) + " " + crn.substring(3, 6) + " " + crn.substring(6);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    // ---------------------------------------------------------------- calculator and timesheets

    // ---------------------------------------------------------------- vault, PDF, camera, receipts

    // ---------------------------------------------------------------- map

    // ---------------------------------------------------------------- contact, info, notifications

    // ---------------------------------------------------------------- play services internals
}
