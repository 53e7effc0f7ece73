/*
 * Routes taps on links in a TextView. A tap that lifts over a URLSpan sends the span's URL to the
 * UrlClickListener instead of opening it. Any other ClickableSpan runs its own onClick. Pressing
 * down on a span highlights its text by selecting the span's range, and pressing or lifting away
 * from every span clears the selection. Other actions, and up or down events away from a span, go
 * on to the default LinkMovementMethod handling.
 */
package mobi.zennotix.android.pellatix.hln.utils.movementmethod;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import mobi.zennotix.android.pellatix.hln.interfaces.UrlClickListener;

public class InterceptLinkMovementMethod extends LinkMovementMethod {

    /**
     * May be null; URL taps are then consumed with no action.
     */
    private final UrlClickListener listener;

    public InterceptLinkMovementMethod(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates into layout coordinates. For example,
            // x 120 with left padding 20 and scrollX 0 becomes 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // With equal start and end, getSpans returns the spans that cover this character
            // offset; only the first one is used below.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (link[0] instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) link[0];
                        if (listener != null) {
                            listener.onLinkClicked(widget, urlSpan.getURL());
                        }
                    } else {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true consumes the event, so the superclass does not handle the same
                // touch again.
                return true;
            } else {
                // A touch away from any link drops a highlight left by an earlier press, then
                // falls through to the default handling.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
