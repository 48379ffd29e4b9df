/*
 * Asks one security question and checks the typed answer against a remote service, in one of two
 * flavours chosen by useMyGov. The Enter key checks that the answer is not blank and that a
 * network is available, then starts VerifyQuestionTask. The task builds a parameter array from the
 * question ID, the normalized answer, the session token (non-useMyGov flavour only) and every
 * question ID already answered wrongly. Its result map either ends in an error dialog or navigates
 * on with the new token or tokens. On a wrong answer it records the failed ID and, once the dialog
 * is dismissed, swaps in the next question taken from the response.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.CustomFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.VerifySQAResultEnum;
import au.gov.welsarix.login.services.mygov.beans.VerifyMyGovSQAResultEnum;

import java.util.HashMap;
import java.util.HashSet;

public class SecurityQuestionFragment extends CustomFragment {

    public static final String TAG = SecurityQuestionFragment.class.getName();

    /**
     * The question ID is stored under "questionId" (lower-case d), and onCreate reads that key, so
     * the two must stay in step.
     */
    public static final SecurityQuestionFragment newInstance(boolean useMyGov, String question, String questionID, String samlToken, String sessionToken) {
        SecurityQuestionFragment f = new SecurityQuestionFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("useMyGov", useMyGov);
        bundle.putString("question", question);
        bundle.putString("questionId", questionID);
        bundle.putString("samlToken", samlToken);
        bundle.putString("sessionToken", sessionToken);
        f.setArguments(bundle);

        return f;
    }

    EditText answerInput;

    TextView questionView;

    private boolean useMyGov;

    /**
     * Grows by one ID per wrong answer and is sent with every later attempt. As a plain field, not
     * part of the arguments, it starts empty again if the fragment is recreated.
     */
    private HashSet<String> failedQuestionIds = new HashSet<String>();
    String question;
    String questionId;
    String sessionToken;

    private String samlToken;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_security, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with the opposite check in onCreate, so setHasOptionsMenu(true) runs exactly
        // once: here below SDK 9, and in onCreate from 9 up.
        if (CalculatorRepository.isSdkBelow(9)) {
            setHasOptionsMenu(true);
        }

        final View view = getView();

        if (useMyGov) {
            ((ImageView) view.findViewById(R.id.my_gov_logo)).setImageResource(R.drawable.logo_mygov_right_bright);
        }

        questionView = (TextView) view.findViewById(R.id.question_txt);
        questionView.setText(question);
        answerInput = (EditText) view.findViewById(R.id.answer_input);
        answerInput.requestFocus();
        answerInput.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                boolean handled = false;
                // Only the release of Enter is acted on and reported as handled; the press itself
                // still gets default handling because handled stays false for it.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // go stays true only when the trimmed answer is non-empty; a blank or
                    // whitespace-only answer shows the missing-answer alert and sends nothing.
                    boolean go = true;
                    /* validate inputs */
                    if (answerInput.getText().toString().trim().length() == 0) {
                        go = false;
                        AppHelper.buildAlertDialog(getActivity(), R.string.missing_details, R.string.security_question_missing_answer, false, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    // The task starts only if validation passed and the network check succeeds;
                    // each press of Enter with a valid answer starts a new task.
                    if (go && CalculatorRepository.isNetworkAvailable(getActivity(), false)) {
                        new VerifyQuestionTask(getActivity()).execute();
                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!CalculatorRepository.isSdkBelow(9)) {
            setHasOptionsMenu(true);
        }

        final Bundle bundle = getArguments();
        useMyGov = bundle.getBoolean("useMyGov");
        question = bundle.getString("question");
        questionId = bundle.getString("questionId");
        samlToken = bundle.getString("samlToken");
        sessionToken = bundle.getString("sessionToken");
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.security_question_label));
        // The keyboard is requested 200 ms after resume on the main looper, and answerInput is
        // read when the runnable runs.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                final SecurityQuestionFragment fragment = SecurityQuestionFragment.this;
                AppHelper.showKeyboard(fragment.getActivity(), fragment.answerInput);
            }
        }, 200L);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.hideKeyboard(getActivity(), answerInput);
    }

    /**
     * As an inner class, the task reads and writes the fragment's fields (answer, tokens,
     * failedQuestionIds) and uses its callback, so its results apply to the fragment that started
     * it.
     */
    final class VerifyQuestionTask extends AsyncTask<Void, Void, Object> {

        private ProgressDialog progressDialog;

        private Context context;

        public VerifyQuestionTask(final Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(final Void... arg) {
            final String questionId = SecurityQuestionFragment.this.questionId;
            final String answer = AppHelper.normalizeAnswer(answerInput.getText().toString());
            String tk;
            // The array holds the ID, then the answer, then the session token in the non-useMyGov
            // flavour only, then the failed IDs. With useMyGov false and two failed IDs it has 3 +
            // 2 = 5 slots: [id, answer, sessionToken, f1, f2]. With useMyGov true it has 2 + 2 =
            // 4: [id, answer, f1, f2]. HashSet gives the failed IDs in no fixed order.
            String[] params = new String[(useMyGov ? 2 : 3) + failedQuestionIds.size()];
            params[0] = questionId;
            params[1] = answer;
            int i = 2;
            if (!useMyGov) {
                tk = sessionToken;
                params[i] = tk;
                i++;
            }
            for (String prevId : failedQuestionIds) {
                params[i] = prevId;
                i++;
            }
            // The two flavours use different request classes. VerifySqaRequest2 also takes the
            // environment from CalculatorRepository and is run with sendRequest, while
            // VerifySqaRequest is run with execute. onPostExecute treats both results as a
            // String-to-String HashMap.
            if (useMyGov) {
                final VerifySqaRequest2 request = new VerifySqaRequest2(context, CalculatorRepository
                    .getEnvironment(getActivity(), false), samlToken, params);
                return request.sendRequest();
            }
            final VerifySqaRequest request = new VerifySqaRequest(context, samlToken, params);
            return request.execute();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(final Object result) {
            // When the screen went away while the answer was checked, for example on rotation, the
            // progress dialog went with its window and nothing is shown.
            if (!isAdded()) {
                return;
            }
            final HashMap<String, String> messages = (HashMap<String, String>) result;
            // progressDialog was created in onPreExecute, which runs before doInBackground, so it
            // is never null here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPostExecute(messages);
            // A null map, or one holding the key "Fault", shows the flavour's SOAP_FAULT message
            // and returns without changing the question, so the user can press Enter again.
            if ((messages == null) || messages.containsKey("Fault")) {
                AppHelper.buildAlertDialog(getActivity(), R.string.error_title_generic,
                        useMyGov ? VerifyMyGovSQAResultEnum.SOAP_FAULT.getMessageR() : VerifySQAResultEnum.SOAP_FAULT.getMessageR(),
                        false, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
            }).show();
                return;
            }
            if (useMyGov) {
                // Response keys differ by flavour. This one uses "result", "samlToken",
                // "questionID" and "questionContent"; the other uses "Result", "samlToken",
                // "SessionToken", "QuestionID" and "QuestionContent".
                final VerifyMyGovSQAResultEnum resultCode = VerifyMyGovSQAResultEnum.getByValue(messages.get("result"));
                switch (resultCode) {
                    case SUCCESS:
                        // Success passes only the new samlToken onward; the other flavour also
                        // passes a SessionToken.
                        getCallback().navigate(TAG, messages.get("samlToken"));
                        break;
                    case FAILURE:
                        // The failed ID is recorded at once, but questionId and the shown question
                        // change only when OK is pressed.
                        failedQuestionIds.add(questionId);
                         // wrong answer, tell the user
                        AppHelper.buildAlertDialog(getActivity(), R.string.error_title_generic, String.format(getString(resultCode.getMessageR()),
                            CalculatorRepository.isMedicareProgram(getActivity()) ? "Medicare" : "Centrelink"), false, getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                     // update question
                                    questionId = messages.get("questionID");
                                    question = messages.get("questionContent");
                                    questionView.setText(question);
                                    answerInput.setText("");
                                }
                            }).show();
                        break;
                    default:
                        // some other resultCode
                        AppHelper.buildAlertDialog(getActivity(), R.string.error_title_generic, String.format(getString(resultCode.getMessageR()),
                                CalculatorRepository.isMedicareProgram(getActivity()) ? "Medicare" : "Centrelink"), false, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        }).show();
                }
            } else {
                // Result codes here come from VerifySQAResultEnum, and their messages are used as
                // they are, with no program name formatted in.
                final VerifySQAResultEnum resultCode = VerifySQAResultEnum.getByValue(messages.get("Result"));
                switch (resultCode) {
                    case CORRECT:
                        getCallback().navigate(TAG, messages.get("samlToken"), messages.get("SessionToken"));
                        break;
                    case INCORRECT:
                        failedQuestionIds.add(questionId);
                         // wrong answer, tell the user
                        AppHelper.buildAlertDialog(getActivity(), R.string.error_title_generic, resultCode.getMessageR(), false, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();

                                 // update question
                                questionId = messages.get("QuestionID");
                                question = messages.get("QuestionContent");
                                // This flavour also replaces sessionToken with the one in the
                                // response, and the next attempt sends it at params[2].
                                sessionToken = messages.get("SessionToken");
                                questionView.setText(question);
                                answerInput.setText("");
                            }
                        }).show();
                        break;
                    default:
                         // some other resultCode
                        AppHelper.buildAlertDialog(getActivity(), R.string.error_title_generic, resultCode.getMessageR(), false, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        }).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Built on the context passed to the constructor, which is the activity, and not
            // cancelable, so the user cannot dismiss it while the answer is being checked;
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.msg_signin));
            progressDialog.show();
        }
    }
}
