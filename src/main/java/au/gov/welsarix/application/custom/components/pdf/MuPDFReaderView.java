/*
 * Turns taps, drags and flings on PDF pages into page turns, link following or text selection, and
 * keeps each page view's search boxes, link highlighting and high-quality rendering in step with
 * what is on screen. The selectionMode flag reroutes drags into text selection and swallows
 * flings. The scaleInProgress flag is set when a pinch begins and cleared on the next touch down,
 * so a pinch never ends in a tap action. The parent's settle, unsettle, not-in-use and scale
 * callbacks each forward to the matching MuPDFView method.
 */
package au.gov.welsarix.application.custom.components.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.artifex.mupdfdemo.LinkInfo;
import com.artifex.mupdfdemo.LinkInfoExternal;
import com.artifex.mupdfdemo.LinkInfoInternal;
import com.artifex.mupdfdemo.LinkInfoRemote;
import com.artifex.mupdfdemo.LinkInfoVisitor;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.ReaderView;
import com.artifex.mupdfdemo.SearchTaskResult;

public class MuPDFReaderView extends ReaderView {
	private final Context context;

	private boolean linksEnabled = false;
	private boolean selectionMode = false;
	private int tapMargin;
	private boolean scaleInProgress = false;

	public MuPDFReaderView(Activity activity) {
		super(activity);
		this.context = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The margin starts at the screen's horizontal dpi, then is clamped to at least 100 pixels
		// and at most a fifth of the width; for example, 440 dpi on a 1080-pixel-wide screen gives
		// 216.
		tapMargin = (int) dm.xdpi;
		if (tapMargin < 100)
			tapMargin = 100;
		if (tapMargin > dm.widthPixels / 5)
			tapMargin = dm.widthPixels / 5;
	}

	public void setLinksEnabled(boolean b) {
		linksEnabled = b;
		resetupChildren();
	}

	public void setSelectionMode(boolean b) {
		selectionMode = b;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		LinkInfo link = null;

		if (!selectionMode && !scaleInProgress) {
			MuPDFView pageView = (MuPDFView) getDisplayedView();

			// If JavaScript is supported and the page consumes the click, nothing else happens;
			// otherwise a link hit is followed, or a tap within the margin of an edge turns the
			// page, with left or top going back and right or bottom going forward, checked in that
			// order.
			if (!(MuPDFCore.javascriptSupported() && pageView != null && pageView.passClickEvent(e.getX(), e.getY()))) {

				if (linksEnabled && pageView != null && (link = pageView.hitLink(e.getX(), e.getY())) != null) {
					// Internal links jump to their page, external links open through an
					// ACTION_VIEW intent, and remote links are ignored.
					link.acceptVisitor(new LinkInfoVisitor() {
						@Override
						public void visitInternal(LinkInfoInternal li) {
							setDisplayedViewIndex(li.pageNumber);
						}

						@Override
						public void visitExternal(LinkInfoExternal li) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(li.url));
							context.startActivity(intent);
						}

						@Override
						public void visitRemote(LinkInfoRemote li) {
						}
					});

				}

				else if (e.getX() < tapMargin)
					super.smartMoveBackwards();
				else if (e.getX() > super.getWidth() - tapMargin)
					super.smartMoveForwards();
				else if (e.getY() < tapMargin)
					super.smartMoveBackwards();
				else if (e.getY() > super.getHeight() - tapMargin)
					super.smartMoveForwards();
			}
		}
		// The parent's handler runs in every case, even after a link or edge tap has been handled.
		return super.onSingleTapUp(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean retVal = true;
		if (!selectionMode) {
			retVal = super.onScroll(e1, e2, distanceX, distanceY);
		} else {
			// In selection mode, the drag from the first touch point to the current one selects
			// text, and true is returned without calling the parent, so the view does not pan.
			MuPDFView pageView = (MuPDFView) getDisplayedView();
			if (pageView != null) {
				pageView.selectText(e1.getX(), e1.getY(), e2.getX(), e2.getY());
			}
		}
		return retVal;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return !selectionMode ? super.onFling(e1, e2, velocityX, velocityY) : true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector d) {
		// Suppress tap handling until the next touch down.
		scaleInProgress = true;
		return super.onScaleBegin(d);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new gesture starts here, so taps work again after an earlier pinch.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			scaleInProgress = false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onChildSetup(int i, View v) {
		// Only the page holding the current search result gets its boxes; every other page has
		// them cleared, so a reused view shows no stale highlights.
		if (SearchTaskResult.get() != null && SearchTaskResult.get().pageNumber == i)
			((MuPDFView) v).setSearchBoxes(SearchTaskResult.get().searchBoxes);
		else
			((MuPDFView) v).setSearchBoxes(null);

		((MuPDFView) v).setLinkHighlighting(linksEnabled);

		((MuPDFView) v).setChangeReporter(new Runnable() {
			// A change on one page triggers update on every child view, not just the one that
			// changed.
			public void run() {
				applyToChildren(new ReaderView.ViewMapper() {
					@Override
					public void applyToView(View view) {
						((MuPDFView) view).update();
					}
				});
			}
		});
	}

	@Override
	public void onMoveToChild(int i) {
		// Leaving the search result's page discards the result, and children are set up again so
		// their highlights are cleared.
		if (SearchTaskResult.get() != null && SearchTaskResult.get().pageNumber != i) {
			SearchTaskResult.set(null);
			resetupChildren();
		}
	}

	@Override
	protected void onSettle(View v) {
		// When the layout has settled ask the page to render
		// in HQ
		((MuPDFView) v).addHq(false);
	}

	@Override
	protected void onUnsettle(View v) {
		// When something changes making the previous settled view
		// no longer appropriate, tell the page to remove HQ
		((MuPDFView) v).removeHq();
	}

	@Override
	protected void onNotInUse(View v) {
		((MuPDFView) v).releaseResources();
	}

	@Override
	protected void onScaleChild(View v, Float scale) {
		((MuPDFView) v).setScale(scale);
	}
}
