/*
 * Builds one page of a card viewer: either the back of a Medicare card, or the front and back of a
 * concession card of type PCC, SHC or HCC. Each card side is assembled from an inflated layout
 * that is filled in, turned into a bitmap with AppHelper.captureBitmap, and shown as an ImageView
 * stacked over rotated background images. The card travels from newInstance to onCreate as a
 * string in the arguments Bundle, and all views are built in onActivityCreated once the Activity
 * is available. A concession card whose status is "CUR" goes into a ViewFlipper that swipes
 * between front and back through the out/in animation pair. Any other status shows only the faded
 * front with an expired or cancelled stamp.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewFlipper;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.cards.beans.Address;
import au.gov.welsarix.application.cards.beans.ConcessionCard;
import au.gov.welsarix.application.cards.beans.Dependent;
import au.gov.welsarix.application.cards.beans.MedicareCardDetails;
import au.gov.welsarix.application.cards.beans.Member;

public class CardPageFragment extends CustomFragment {

    @SuppressWarnings("unused")
    private static final String TAG = CardPageFragment.class.getName();
    /**
     * Created only on the concession-card path of onActivityCreated, so it stays null on Medicare
     * pages; for a "CUR" card it holds the front image as child 0 and the reverse as child 1.
     */
    private ViewFlipper flipper;
    /**
     * Played after outAnimation ends, to bring the newly shown side in; both animations share
     * animationListener, which reacts only to the out animation.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    private Activity activity;
    private boolean isMedicareCard;
    /**
     * Either a MedicareCardDetails or a ConcessionCard, rebuilt in onCreate from the string stored
     * in the arguments.
     */
    private Object card;
    /**
     * Index of the first member or child shown on this page; a page shows up to maxRecords entries
     * starting here. For concession cards, -1 hides the children table.
     */
    private int childIndex;
    /**
     * When true, background images are rotated -90 instead of 90 degrees and every captured layout
     * bitmap is turned 180 degrees, so the whole card is drawn the other way up.
     */
    private boolean rtl;

    /**
     * Puts everything into the arguments Bundle rather than into fields, so the system can rebuild
     * the fragment from those arguments alone. The card type is recorded only as a
     * Medicare/not-Medicare flag; any card that is not a MedicareCardDetails is later parsed as a
     * ConcessionCard.
     */
    public static final CardPageFragment newInstance(final Object card,
            final int childIndex, final boolean rtl) {
        final CardPageFragment f = new CardPageFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("childIndex", childIndex);
        bundle.putBoolean("rtl", rtl);
        bundle.putBoolean("isMedicareCard",
                card instanceof MedicareCardDetails);
        // The card is passed as its toString form, so the matching valueOf in onCreate must be
        // able to read that exact string back.
        bundle.putString("card", card.toString());
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        this.childIndex = bundle.getInt("childIndex");
        this.rtl = bundle.getBoolean("rtl");
        this.isMedicareCard = bundle.getBoolean("isMedicareCard");
        // Chooses the parser from the flag rather than from the string, so the string must come
        // from the same card class the flag describes.
        if (this.isMedicareCard) {
            this.card = MedicareCardDetails.valueOf(bundle.getString("card"));
        } else {
            this.card = ConcessionCard.valueOf(bundle.getString("card"));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_card_page, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();

        // Both animations are loaded and given the listener before any flipper exists; they are
        // played only when the user swipes.
        this.outAnimation = AnimationUtils.loadAnimation(this.activity,
                R.anim.out_animation);
        this.outAnimation.setAnimationListener(this.animationListener);
        this.inAnimation = AnimationUtils.loadAnimation(this.activity,
                R.anim.in_animation);
        this.inAnimation.setAnimationListener(this.animationListener);

        // All card content is added to this container, not to the fragment's root view.
        final ViewGroup view = (ViewGroup) getView().findViewById(
                R.id.cardPageFragment);
        final LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The Medicare path shows only the reverse side, with no flipper and no swipe handling.
        if (this.card instanceof MedicareCardDetails) {
            final MedicareCardDetails mcd = (MedicareCardDetails) this.card;
            final int memberCount = mcd.getMembers().size();
            // The page size comes from a string in CodeMaps.categoryCodes under "MC" and is parsed
            // as an int, so that entry must exist and be numeric.
            final int maxRecords = Integer.parseInt(CodeMaps.categoryCodes
                    .get("MC"));

            // Views in this RelativeLayout are stacked in the order added: rotated background
            // first, then the captured text layout on top. Both use the same centred, full-size
            // params.
            final RelativeLayout cardReverse = new RelativeLayout(this.activity);
            final RelativeLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            final ImageView imageView = new ImageView(this.activity);
            Bitmap bitmap = AppHelper.loadBitmap(
                    this.activity.getResources(), R.drawable.mc_back);
            imageView.setLayoutParams(params);
            // The card artwork is turned 90 degrees, to -90 when rtl is set.
            imageView.setImageBitmap(AppHelper.rotate(bitmap,
                    this.rtl ? -90 : 90));
            imageView.setScaleType(ScaleType.FIT_CENTER);
            cardReverse.addView(imageView);
            // Inflated with attachToRoot false, so the layout is never added to the screen itself;
            // only the bitmap captured from it is shown.
            final View cardReverseFront = inflater.inflate(
                    R.layout.medicare_card_reverse, view, false);
            // Given a fixed 408 by 642 size, so the capture has a definite size even though the
            // layout has no parent.
            cardReverseFront.setLayoutParams(new ViewGroup.LayoutParams(408,
                    642));

            Typeface typeface = AppHelper.loadTypeface(this.activity,
                    R.raw.osr);
            AppHelper.setTextById(cardReverseFront, R.id.mcCardNumber,
                    mcd.getDisplayCardNumber(), typeface);
            AppHelper.setTextById(
                    cardReverseFront,
                    R.id.mcExpiryText,
                    this.activity.getResources().getString(R.string.mc_expiry),
                    typeface);
            AppHelper.setTextById(cardReverseFront, R.id.mcExpiry,
                    mcd.getExpiry(), typeface);
            final TableLayout irnTable = (TableLayout) cardReverseFront
                    .findViewById(R.id.irnTable);
            TableRow row;

            // Fills the table rows for the members from childIndex to childIndex + maxRecords - 1;
            // the table row is the member index minus childIndex. With childIndex 5, maxRecords 5
            // and 7 members, rows 0 and 1 show members 5 and 6, and rows 2 to 4 are made
            // invisible.
            for (int i = this.childIndex; i < (this.childIndex + maxRecords); i++) {
                row = (TableRow) irnTable.getChildAt(i - this.childIndex);
                // Equivalent to i < memberCount. Unused rows are INVISIBLE rather than GONE, so
                // they still take up their space and the filled rows stay in place.
                if (i + 1 <= memberCount) {
                    final Member m = mcd.getMembers().get(i);
                    AppHelper.setText(row.getVirtualChildAt(0), m.getIrn(),
                            typeface);
                    AppHelper.setText(row.getVirtualChildAt(1), m.getName(),
                            typeface);
                    row.setVisibility(View.VISIBLE);
                } else {
                    row.setVisibility(View.INVISIBLE);
                }
            }

            final ImageView imageView2 = new ImageView(this.activity);
            imageView2.setScaleType(ScaleType.FIT_CENTER);
            // Captured only after every text field and row visibility is set, so the bitmap holds
            // the finished content. In rtl mode it is turned 180 degrees to match the -90
            // background.
            bitmap = AppHelper.captureBitmap(cardReverseFront);
            imageView2.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180)
                    : bitmap);
            imageView2.setLayoutParams(params);
            cardReverse.addView(imageView2);

            view.addView(cardReverse);
        } else {
            // Only concession cards get a flipper. It is created here, before the per-type methods
            // run, because addPccCard and addHccCard add their views to this field.
            this.flipper = new ViewFlipper(this.activity);
            this.flipper.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            final ConcessionCard cc = (ConcessionCard) this.card;
            // Only the three known types are drawn; a ConcessionCard of any other type leaves the
            // container empty.
            if ("PCC".equals(cc.getType())) {
                addPccCard(view, inflater);
            } else if ("SHC".equals(cc.getType())) {
                final ConcessionCard card = (ConcessionCard) this.card;
                final Typeface typeface = AppHelper.loadTypeface(this.activity,
                        R.raw.osb);
                final Typeface typeface2 = AppHelper.loadTypeface(
                        this.activity, R.raw.osl);
                Bitmap bitmap;

                final RelativeLayout cardReverse = new RelativeLayout(
                        this.activity);
                final RelativeLayout.LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The reverse side is built only for a "CUR" card; for any other status
                // cardReverse stays empty and is never shown.
                if ("CUR".equals(card.getCardStatus())) {
                    ImageView imageView = new ImageView(this.activity);
                    bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                            R.drawable.shc_back);
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(AppHelper.rotate(bitmap,
                            this.rtl ? -90 : 90));
                    imageView.setScaleType(ScaleType.FIT_CENTER);
                    cardReverse.addView(imageView);

                    // A second, transparent background image is stacked over the first; only this
                    // upper layer is animated.
                    imageView = new ImageView(this.activity);
                    bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                            R.drawable.shc_back_transp);
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(AppHelper.rotate(bitmap,
                            this.rtl ? -90 : 90));
                    imageView.setScaleType(ScaleType.FIT_CENTER);
                    cardReverse.addView(imageView);

                    // Pulses the overlay's alpha from 0.4 down to 0 over 4000 ms and back again,
                    // reversing forever, so the card back visibly shimmers.
                    final AlphaAnimation fadeOut = new AlphaAnimation(0.4f, 0.0f);
                    fadeOut.setDuration(4000);
                    fadeOut.setRepeatCount(Animation.INFINITE);
                    fadeOut.setRepeatMode(Animation.REVERSE);
                    imageView.startAnimation(fadeOut);

                    final View cardReverseFront = inflater
                            .inflate(R.layout.shc_card_reverse, view, false);
                    cardReverseFront.setLayoutParams(new ViewGroup.LayoutParams(
                            408, 642));
                    final Address address = card.getAddress();
                    // The state code is shown by its name from CodeMaps.stateNames; a code missing
                    // from that map gives a null text.
                    AppHelper.setTextById(cardReverseFront, R.id.shcCardState,
                            CodeMaps.stateNames.get(card.getCardState()),
                            typeface2);
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcPersonName, card.getName(), typeface2);

                    AppHelper.isBlank(address.getFirstLine());
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcAddressLine1, address.getFirstLine(),
                            typeface2);
                    AppHelper
                            .setTextById(
                                    cardReverseFront,
                                    R.id.shcAddressLine2,
                                    AppHelper.isBlank(address.getSecondLine()) ? (address
                                            .getSuburb() + " "
                                            + address.getState() + " " + address
                                            .getPostcode()) : address
                                            .getSecondLine(), typeface2);
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcAddressLine3, AppHelper
                                    .isBlank(address.getSecondLine()) ? "" : (address
                                    .getSuburb() + " " + address.getState()
                                    + " " + address.getPostcode()), typeface2);

                    AppHelper.setTextById(cardReverseFront, R.id.shcCrnLabel,
                            "CRN", typeface2);
                    // The CdaChildCrn takes precedence whenever it is not blank; only then is the
                    // card's own CRN shown.
                    final String crn = AppHelper.isBlank(card.getCdaChildCrn()) ? card
                            .getCrn() : card.getCdaChildCrn();
                    AppHelper.setTextById(cardReverseFront, R.id.shcCrn,
                            AppHelper.formatCrn(crn), typeface2);

                    // On this card type the start date and the benefit type share one label,
                    // separated by a single space.
                    AppHelper.setTextById(
                            cardReverseFront,
                            R.id.shcBenefitTypeLabel,
                            "CARD START "
                                    + card.getCardStartDate().toUpperCase()
                                    + " " + card.getBenefitType(), typeface2);
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcExpiryLabel, "EXPIRES", typeface2);
                    // The expiry string must split on single spaces into at least three parts. The
                    // first two parts go into one field with the second upper-cased, and the third
                    // part goes into the year field.
                    final String[] arr = card.getExpiryDate().split(" ");
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcExpiryDateDayAndMonth, arr[0] + " "
                                    + arr[1].toUpperCase(), typeface2);
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcExpiryDateYear, arr[2], typeface2);

                    final ImageView imageView2 = new ImageView(this.activity);
                    imageView2.setScaleType(ScaleType.FIT_CENTER);
                    bitmap = AppHelper.captureBitmap(cardReverseFront);
                    imageView2.setImageBitmap(this.rtl ? AppHelper.rotate(
                            bitmap, 180) : bitmap);
                    imageView2.setLayoutParams(params);
                    cardReverse.addView(imageView2);
                }

                // The front is built for every status, because it is shown both in the flipper and
                // under the status stamp.
                View cardFront = inflater.inflate(
                        R.layout.shc_card_front, view, false);
                cardFront.setLayoutParams(new ViewGroup.LayoutParams(408, 642));
                AppHelper
                        .setTextById(cardFront, R.id.customer_name,
                                card.getName(), typeface);
                bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                        R.drawable.shc_face);

                // View.setBackground exists only from API 16, so older devices fall back to the
                // deprecated setBackgroundDrawable with the same rotated bitmap.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    // The face bitmap is always turned 90 degrees here; the rtl turn is applied
                    // afterwards to the whole captured front.
                    cardFront.setBackground(new BitmapDrawable(this.activity
                            .getResources(), AppHelper.rotate(bitmap, 90)));
                } else {
                    cardFront.setBackgroundDrawable(new BitmapDrawable(
                            this.activity.getResources(), AppHelper.rotate(
                                    bitmap, 90)));
                }

                ImageView iv = new ImageView(this.activity);
                iv.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // The front is flattened to a bitmap only after its background and name are set,
                // so both appear in the image.
                bitmap = AppHelper.captureBitmap(cardFront);
                iv.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180)
                        : bitmap);

                // Front is added before reverse, so the flipper first shows the front and showNext
                // moves to the back.
                if ("CUR".equals(card.getCardStatus())) {
                    this.flipper.addView(iv);
                    this.flipper.addView(cardReverse);
                    setFlipTouchListener();
                    view.addView(this.flipper);
                } else {
                    // A card that is not current shows its faded front with a status stamp over it
                    final RelativeLayout rl = new RelativeLayout(this.activity);
                    // The same centred, full-size params object is reused for the wrapper and the
                    // stamp image.
                    rl.setLayoutParams(params);
                    setHalfTransparent(iv);
                    rl.addView(iv);
                    iv = new ImageView(this.activity);
                    iv.setLayoutParams(params);
                    iv.setPadding(20, 20, 20, 20);
                    // "EXP" selects the expired stamp; every other status that is not "CUR" gets
                    // the cancelled stamp.
                    bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                            "EXP".equals(card.getCardStatus()) ? R.drawable.image_expired
                                    : R.drawable.image_cancelled);
                    iv.setImageBitmap(AppHelper.rotate(bitmap,
                            this.rtl ? -90 : 90));
                    iv.setScaleType(ScaleType.FIT_CENTER);
                    rl.addView(iv);
                    view.addView(rl);
                }
            } else if ("HCC".equals(cc.getType())) {
                addHccCard(view, inflater);
            }
        }
    }

    /**
     * Draws a PCC card into cardWrapper, using the same front/back, flipper and stamp steps as the
     * SHC branch. Its reverse adds the partner's details and a children table, and shows the
     * benefit type in a separate field. It must run after this.flipper has been created in
     * onActivityCreated.
     */
    private void addPccCard(final ViewGroup cardWrapper,
            final LayoutInflater inflater) {
        // The number of children shown per page is read from CodeMaps.categoryCodes under "PCC"
        // and parsed as an int.
        final int maxRecords = Integer.parseInt(CodeMaps.categoryCodes
                .get("PCC"));
        final ConcessionCard card = (ConcessionCard) this.card;
        final Typeface typeface = AppHelper.loadTypeface(this.activity,
                R.raw.osb);
        final Typeface typeface2 = AppHelper.loadTypeface(this.activity,
                R.raw.osl);
        Bitmap bitmap;

        final RelativeLayout cardReverse = new RelativeLayout(this.activity);
        final RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if ("CUR".equals(card.getCardStatus())) {
            ImageView imageView = new ImageView(this.activity);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    R.drawable.pcc_back);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(AppHelper.rotate(bitmap,
                    this.rtl ? -90 : 90));
            imageView.setScaleType(ScaleType.FIT_CENTER);
            cardReverse.addView(imageView);

            imageView = new ImageView(this.activity);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    R.drawable.pcc_back_transp);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(AppHelper.rotate(bitmap,
                    this.rtl ? -90 : 90));
            imageView.setScaleType(ScaleType.FIT_CENTER);
            cardReverse.addView(imageView);

            final AlphaAnimation fadeOut = new AlphaAnimation(0.4f, 0.0f);
            fadeOut.setDuration(4000);
            fadeOut.setRepeatCount(Animation.INFINITE);
            fadeOut.setRepeatMode(Animation.REVERSE);
            imageView.startAnimation(fadeOut);

            final View cardReverseFront = inflater.inflate(
                    R.layout.pcc_card_reverse, cardWrapper, false);
            cardReverseFront.setLayoutParams(new ViewGroup.LayoutParams(408,
                    642));
            final Address address = card.getAddress();
            AppHelper.setTextById(cardReverseFront, R.id.shcCardState,
                    CodeMaps.stateNames.get(card.getCardState()), typeface2);
            // Name and address use the bold typeface here, while the state and the date fields
            // keep the light typeface.
            AppHelper.setTextById(cardReverseFront, R.id.shcPersonName,
                    card.getName(), typeface);

            AppHelper.isBlank(address.getFirstLine());
            AppHelper.setTextById(cardReverseFront, R.id.shcAddressLine1,
                    address.getFirstLine(), typeface);
            AppHelper
                    .setTextById(
                            cardReverseFront,
                            R.id.shcAddressLine2,
                            AppHelper.isBlank(address.getSecondLine()) ? (address
                                    .getSuburb() + " " + address.getState()
                                    + " " + address.getPostcode()) : address
                                    .getSecondLine(), typeface);
            AppHelper.setTextById(
                    cardReverseFront,
                    R.id.shcAddressLine3,
                    AppHelper.isBlank(address.getSecondLine()) ? "" : (address
                            .getSuburb() + " " + address.getState() + " " + address
                            .getPostcode()), typeface);

            AppHelper.setTextById(cardReverseFront, R.id.shcCrnLabel, "CRN",
                    typeface);
            final String crn = AppHelper.isBlank(card.getCdaChildCrn()) ? card
                    .getCrn() : card.getCdaChildCrn();
            AppHelper.setTextById(cardReverseFront, R.id.shcCrn,
                    AppHelper.formatCrn(crn), typeface);

            // Partner name and CRN are filled in only when a partner CRN is present; otherwise
            // those fields keep whatever the layout defines.
            if (!AppHelper.isBlank(card.getPartnerCrn())) {
                AppHelper.setTextById(cardReverseFront,
                        R.id.shcPartnerNameLabel, card.getPartnerName(),
                        typeface);
                AppHelper.setTextById(cardReverseFront,
                        R.id.shcPartnerCrn,
                        AppHelper.formatCrn(card.getPartnerCrn()), typeface);
            }

            final TableLayout childTable = (TableLayout) cardReverseFront
                    .findViewById(R.id.childrenTable);

            // -1 means this page shows no children. The table becomes INVISIBLE, so it keeps its
            // space in the captured layout.
            if (this.childIndex == -1) {
                childTable.setVisibility(View.INVISIBLE);
            } else {
                // The first three children fill the rows of the left columns, the rest the right ones
                TableRow row;
                int col = 0;
                int count = 0;
                // Stops at whichever comes first: the page size or the end of the children array.
                // A page starting near the end of the array therefore shows fewer entries.
                for (int i = this.childIndex; i < (this.childIndex + maxRecords)
                        && i < card.getChildren().length; i++) {
                    row = (TableRow) childTable.getChildAt(col);
                    final Dependent d = card.getChildren()[i];
                    // Names of 15 or more characters are cut to their first 14; a 20-character
                    // name shows characters 0 to 13.
                    if (d.getName().length() < 15) {
                        AppHelper.setText(row.getVirtualChildAt(count),
                                d.getName(), typeface);
                    } else {
                        AppHelper.setText(row.getVirtualChildAt(count), d
                                .getName().substring(0, 14), typeface);
                    }
                    // Each child takes two cells in a row: the name at virtual column count and
                    // the formatted CRN at count + 1.
                    AppHelper.setText(row.getVirtualChildAt(count + 1),
                            AppHelper.formatCrn(d.getCrn()), typeface);
                    // After the third child on the page, the loop goes back to row 0 and moves to
                    // virtual columns 2 and 3. With childIndex 0, children 0 to 2 fill rows 0 to 2
                    // at columns 0 and 1, and child 3 lands in row 0 at columns 2 and 3.
                    if ((i - this.childIndex) == 2) {
                        col = 0;
                        count = 2;
                    } else {
                        col++;
                    }
                }
            }

            // Unlike the SHC back, the benefit type has its own field here instead of being
            // appended to the start-date label.
            AppHelper.setTextById(cardReverseFront, R.id.shcBenefitTypeLabel,
                    "CARD START " + card.getCardStartDate().toUpperCase(),
                    typeface2);
            AppHelper.setTextById(cardReverseFront, R.id.shcBenefitType,
                    card.getBenefitType(), typeface2);

            AppHelper.setTextById(cardReverseFront, R.id.shcExpiryLabel,
                    "EXPIRES", typeface2);
            // Needs the same three space-separated expiry parts as the SHC branch.
            final String[] arr = card.getExpiryDate().split(" ");
            AppHelper.setTextById(cardReverseFront,
                    R.id.shcExpiryDateDayAndMonth, arr[0] + " "
                            + arr[1].toUpperCase(), typeface2);
            AppHelper.setTextById(cardReverseFront, R.id.shcExpiryDateYear,
                    arr[2], typeface2);

            final ImageView imageView2 = new ImageView(this.activity);
            imageView2.setScaleType(ScaleType.FIT_CENTER);
            bitmap = AppHelper.captureBitmap(cardReverseFront);
            imageView2.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180)
                    : bitmap);
            imageView2.setLayoutParams(params);
            cardReverse.addView(imageView2);
        }

        // The front reuses the shc_card_front layout; only the face bitmap loaded below differs
        // between card types.
        final View cardFront = inflater.inflate(
                R.layout.shc_card_front, cardWrapper, false);
        cardFront.setLayoutParams(new ViewGroup.LayoutParams(408, 642));
        AppHelper.setTextById(cardFront, R.id.customer_name, card.getName(),
                typeface);
        bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                R.drawable.pcc_face);

        if (android.os.Build.VERSION.SDK_INT >= 16) {
            cardFront.setBackground(new BitmapDrawable(this.activity
                    .getResources(), AppHelper.rotate(bitmap, 90)));
        } else {
            cardFront.setBackgroundDrawable(new BitmapDrawable(this.activity
                    .getResources(), AppHelper.rotate(bitmap, 90)));
        }

        ImageView iv = new ImageView(this.activity);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bitmap = AppHelper.captureBitmap(cardFront);
        iv.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180) : bitmap);

        // The flipper is added to the container only for a "CUR" card; otherwise the field still
        // exists but is never shown.
        if ("CUR".equals(card.getCardStatus())) {
            this.flipper.addView(iv);
            this.flipper.addView(cardReverse);
            setFlipTouchListener();
            cardWrapper.addView(this.flipper);
        } else {
            final RelativeLayout rl = new RelativeLayout(this.activity);
            rl.setLayoutParams(params);
            setHalfTransparent(iv);
            rl.addView(iv);
            iv = new ImageView(this.activity);
            iv.setLayoutParams(params);
            iv.setPadding(20, 20, 20, 20);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    "EXP".equals(card.getCardStatus()) ? R.drawable.image_expired
                            : R.drawable.image_cancelled);
            iv.setImageBitmap(AppHelper.rotate(bitmap, this.rtl ? -90 : 90));
            iv.setScaleType(ScaleType.FIT_CENTER);
            rl.addView(iv);
            cardWrapper.addView(rl);
        }
    }

    /**
     * Draws an HCC card into cardWrapper in the same way as addPccCard, with these differences:
     * the overlay pulses from 0.7, an empty third address line is hidden, and the benefit type is
     * abbreviated and appended to the start-date label. A benefit type of "MO" hides the partner
     * label and the children, and the children table shows names only.
     */
    private void addHccCard(final ViewGroup cardWrapper,
            final LayoutInflater inflater) {

        final int maxRecords = Integer.parseInt(CodeMaps.categoryCodes
                .get("HCC"));
        final ConcessionCard card = (ConcessionCard) this.card;
        final Typeface typeface = AppHelper.loadTypeface(this.activity,
                R.raw.osb);
        final Typeface typeface2 = AppHelper.loadTypeface(this.activity,
                R.raw.osl);
        Bitmap bitmap;

        final RelativeLayout cardReverse = new RelativeLayout(this.activity);
        final RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if ("CUR".equals(card.getCardStatus())) {
            ImageView imageView = new ImageView(this.activity);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    R.drawable.hcc_back);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(AppHelper.rotate(bitmap,
                    this.rtl ? -90 : 90));
            imageView.setScaleType(ScaleType.FIT_CENTER);
            cardReverse.addView(imageView);

            imageView = new ImageView(this.activity);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    R.drawable.hcc_back_transp);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(AppHelper.rotate(bitmap,
                    this.rtl ? -90 : 90));
            imageView.setScaleType(ScaleType.FIT_CENTER);
            cardReverse.addView(imageView);

            // Starts from a stronger 0.7 alpha than the 0.4 used on the other card backs.
            final AlphaAnimation fadeOut = new AlphaAnimation(0.7f, 0.0f);
            fadeOut.setDuration(4000);
            fadeOut.setRepeatCount(Animation.INFINITE);
            fadeOut.setRepeatMode(Animation.REVERSE);
            imageView.startAnimation(fadeOut);

            final View cardReverseFront = inflater.inflate(
                    R.layout.hcc_card_reverse, cardWrapper, false);
            cardReverseFront.setLayoutParams(new ViewGroup.LayoutParams(408,
                    642));
            final Address address = card.getAddress();
            AppHelper.setTextById(cardReverseFront, R.id.shcCardState,
                    CodeMaps.stateNames.get(card.getCardState()), typeface2);
            AppHelper.setTextById(cardReverseFront, R.id.shcPersonName,
                    card.getName(), typeface);

            AppHelper.isBlank(address.getFirstLine());
            AppHelper.setTextById(cardReverseFront, R.id.shcAddressLine1,
                    address.getFirstLine(), typeface);
            AppHelper
                    .setTextById(
                            cardReverseFront,
                            R.id.shcAddressLine2,
                            AppHelper.isBlank(address.getSecondLine()) ? (address
                                    .getSuburb() + " " + address.getState()
                                    + " " + address.getPostcode()) : address
                                    .getSecondLine(), typeface);
            // The third address line is removed with GONE instead of being set to an empty string,
            // so the lines below it move up in the captured layout.
            if (AppHelper.isBlank(address.getSecondLine())) {
                cardReverseFront.findViewById(R.id.shcAddressLine3)
                        .setVisibility(View.GONE);
            } else {
                AppHelper.setTextById(cardReverseFront, R.id.shcAddressLine3,
                        address.getSuburb() + " " + address.getState() + " "
                                + address.getPostcode(), typeface);
            }

            AppHelper.setTextById(cardReverseFront, R.id.shcCrnLabel, "CRN",
                    typeface);
            final String crn = AppHelper.isBlank(card.getCdaChildCrn()) ? card
                    .getCrn() : card.getCdaChildCrn();
            AppHelper.setTextById(cardReverseFront, R.id.shcCrn,
                    AppHelper.formatCrn(crn), typeface);

            // Benefit type shown by its abbreviation where one is known
            final String benefitType = card.getBenefitType();
            String benefitTypeStr = "";
            // A null benefit type shows as empty. Otherwise CodeMaps.abbreviations supplies a
            // short form, and a type with no entry is shown unchanged.
            if (benefitType == null) {
                benefitTypeStr = "";
            } else {
                benefitTypeStr = CodeMaps.abbreviations.get(benefitType);
                if (benefitTypeStr == null) {
                    benefitTypeStr = card.getBenefitType();
                }
            }

            final TableLayout childTable = (TableLayout) cardReverseFront
                    .findViewById(R.id.childrenTable);

            // The comparison uses the abbreviated string and ignores case, so both "MO" and "mo"
            // hide the partner label and the children table.
            if ("MO".equalsIgnoreCase(benefitTypeStr)) {
                cardReverseFront.findViewById(R.id.shcPartnerNameLabel)
                        .setVisibility(View.INVISIBLE);
                childTable.setVisibility(View.INVISIBLE);
            } else {
                // Only the partner's name is set on this card; there is no partner CRN field to
                // fill.
                if (!AppHelper.isBlank(card.getPartnerCrn())) {
                    AppHelper.setTextById(cardReverseFront,
                            R.id.shcPartnerNameLabel, card.getPartnerName(),
                            typeface);
                }

                if (this.childIndex == -1) {
                    childTable.setVisibility(View.INVISIBLE);
                } else {

                    TableRow row;
                    int col = 0;
                    int count = 0;
                    // Same paging and column switch as in addPccCard, but each child takes a
                    // single cell, so the second column of children starts at virtual column 1
                    // instead of 2.
                    for (int i = this.childIndex; i < (this.childIndex + maxRecords)
                            && i < card.getChildren().length; i++) {
                        row = (TableRow) childTable.getChildAt(col);
                        final Dependent d = card.getChildren()[i];
                        if (d.getName().length() < 15) {
                            AppHelper.setText(row.getVirtualChildAt(count),
                                    d.getName(), typeface);
                        } else {
                            AppHelper.setText(row.getVirtualChildAt(count), d
                                    .getName().substring(0, 14), typeface);
                        }
                        if (i - this.childIndex == 2) {
                            col = 0;
                            count = 1;
                        } else {
                            col++;
                        }
                    }
                }
            }

            // The benefit text follows the start date after four spaces, on the same label.
            AppHelper.setTextById(
                    cardReverseFront,
                    R.id.shcBenefitTypeLabel,
                    "CARD START " + card.getCardStartDate().toUpperCase()
                            + "    " + benefitTypeStr, typeface2);
            AppHelper.setTextById(cardReverseFront, R.id.shcExpiryLabel,
                    "EXPIRES", typeface2);
            final String[] arr = card.getExpiryDate().split(" ");
            AppHelper.setTextById(cardReverseFront,
                    R.id.shcExpiryDateDayAndMonth, arr[0] + " "
                            + arr[1].toUpperCase(), typeface2);
            AppHelper.setTextById(cardReverseFront, R.id.shcExpiryDateYear,
                    arr[2], typeface2);

            final ImageView imageView2 = new ImageView(this.activity);
            imageView2.setScaleType(ScaleType.FIT_CENTER);
            bitmap = AppHelper.captureBitmap(cardReverseFront);
            imageView2.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180)
                    : bitmap);
            imageView2.setLayoutParams(params);
            cardReverse.addView(imageView2);
        }

        // The front is built for every status, as in the other card types.
        final View cardFront = inflater.inflate(
                R.layout.shc_card_front, cardWrapper, false);
        cardFront.setLayoutParams(new ViewGroup.LayoutParams(408, 642));
        AppHelper.setTextById(cardFront, R.id.customer_name, card.getName(),
                typeface);
        bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                R.drawable.hcc_face);

        if (android.os.Build.VERSION.SDK_INT >= 16) {
            cardFront.setBackground(new BitmapDrawable(this.activity
                    .getResources(), AppHelper.rotate(bitmap, 90)));
        } else {
            cardFront.setBackgroundDrawable(new BitmapDrawable(this.activity
                    .getResources(), AppHelper.rotate(bitmap, 90)));
        }

        ImageView iv = new ImageView(this.activity);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bitmap = AppHelper.captureBitmap(cardFront);
        iv.setImageBitmap(this.rtl ? AppHelper.rotate(bitmap, 180) : bitmap);

        if ("CUR".equals(card.getCardStatus())) {
            this.flipper.addView(iv);
            this.flipper.addView(cardReverse);
            setFlipTouchListener();
            cardWrapper.addView(this.flipper);
        } else {
            final RelativeLayout rl = new RelativeLayout(this.activity);
            rl.setLayoutParams(params);
            setHalfTransparent(iv);
            rl.addView(iv);
            iv = new ImageView(this.activity);
            iv.setLayoutParams(params);
            iv.setPadding(20, 20, 20, 20);
            bitmap = AppHelper.loadBitmap(this.activity.getResources(),
                    "EXP".equals(card.getCardStatus()) ? R.drawable.image_expired
                            : R.drawable.image_cancelled);
            iv.setImageBitmap(AppHelper.rotate(bitmap, this.rtl ? -90 : 90));
            iv.setScaleType(ScaleType.FIT_CENTER);
            rl.addView(iv);
            cardWrapper.addView(rl);
        }
    }

    /**
     * Attaches a swipe handler to this.flipper, so it may be called only after the flipper exists.
     * A swipe in either direction starts the out animation; the actual change of side happens in
     * animationListener when that animation ends.
     */
    private void setFlipTouchListener() {
        final CardPageFragment fragment = this;
        this.flipper.setOnTouchListener(new SwipeTouchListener() {

            @Override
            public void onSwipeRight() {
                // Clears any running animation first, so a swipe made during a flip restarts the
                // out animation instead of running on top of it.
                fragment.flipper.clearAnimation();
                fragment.flipper.setAnimation(fragment.outAnimation);
                fragment.flipper.startAnimation(fragment.outAnimation);
            }

            @Override
            public void onSwipeLeft() {
                // Left and right swipes behave the same: a card has only two sides, and showNext
                // moves between them in either case.
                onSwipeRight();
            }

        });
    }

    /**
     * Makes the image draw at half opacity, for the faded front under a status stamp.
     */
    private static void setHalfTransparent(final ImageView image) {
        // View.setAlpha exists only from API 11. Older devices get a zero-length AlphaAnimation
        // with fillAfter set, which keeps the image at 0.5 alpha after it ends.
        if (android.os.Build.VERSION.SDK_INT < 11) {
            final AlphaAnimation anim1 = new AlphaAnimation(0.5f, 0.5f);
            anim1.setDuration(0);
            anim1.setFillAfter(true);
            image.startAnimation(anim1);
        } else {
            image.setAlpha(0.5f);
        }
    }

    // Once the out animation ends, shows the other side of the card with the in animation
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(final Animation animation) {
        }

        // Chains the flip: when the out animation ends, the flipper switches to its other child
        // and plays the in animation, so the change of side happens while the view is animated
        // out.
        @Override
        public void onAnimationEnd(final Animation animation) {
            final CardPageFragment fragment = CardPageFragment.this;
            // The end of inAnimation is ignored; without this check, showNext would run again and
            // the card would flip back.
            if (animation == fragment.outAnimation) {
                fragment.flipper.clearAnimation();
                // With two children, showNext alternates between the front (child 0) and the
                // reverse (child 1).
                fragment.flipper.showNext();
                fragment.flipper.setAnimation(fragment.inAnimation);
                fragment.flipper.startAnimation(fragment.inAnimation);
            }
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

    };
}
