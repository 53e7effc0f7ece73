/*
 * Shows a titled list of comments from its Comments content, plus an input field for writing a new
 * one. Focusing the input starts a rights check for posting through AuthenticationService. The
 * keyboard's send action posts the text through a PostCommentTask behind a cancellable progress
 * dialog, and both tasks are registered with the hosting activity. As an SsoActionReceiver, the
 * view clears the input's focus when sign-in is cancelled, so the next focus starts a new check.
 */
package be.pellatix.android.news.view.articledetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Comment;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.PostCommentTask;
import be.pellatix.android.news.util.AsyncTaskUtil;
import be.pellatix.android.news.view.DPPView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The view for a set of comments.
 * 
 */
public class CommentsView extends DPPView<Comments> implements SsoActionReceiver, DialogInterface.OnCancelListener {

    /**
     * The hosting context, which must be a BaseActivity or the cast in the constructor fails.
     */
    private BaseActivity activity;
    // the task validating the user's rights to post a comment
    private AsyncTask validationTask;

    // the input field where a comment can be written
    private EditText commentInput;

    // the task posting a comment
    private PostCommentTask postCommentTask;

    private ProgressDialog progressDialog;

    // shared formatter for the comment timestamps, not thread-safe
    private static volatile SimpleDateFormat sdf;

    public CommentsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (BaseActivity) context;
        initSimpleDateFormatter();
    }

    private void initSimpleDateFormatter() {
        if (sdf == null) {
            // The localized hour word is quoted as literal text between the hours and the minutes.
            sdf = new SimpleDateFormat("dd/MM/yyyy HH'" + getContext().getString(R.string.hour) + "'mm");
        }
    }

    @Override
    public void buildView(final Settings settings) {

        commentInput = (EditText) findViewById(R.id.inputComments);
        // A new rights check starts each time the field gains focus.
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean gainedFocus) {
                if (gainedFocus) {
                    validateUser();
                }
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a send action with non-empty text is handled and consumed; anything else
                // returns false, so the keyboard's default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (v.getText().length() > 0) {
                        sendButtonPressed();
                        return true;
                    }
                }
                return false;
            }
        });

        TextView commentsTitle = (TextView) findViewById(R.id.titleview);
        commentsTitle.setText(content.getTitle());
        AppConfig.configure(commentsTitle, "comments.title", getContext());

        List<Comment> comments = content.getComments();
        // With no comments, the list container is left untouched.
        if (!comments.isEmpty()) {
            fillComments(comments);
        }

    }

    private void validateUser() {
        // The previous task is passed in, and the returned one replaces it before being registered
        // with the activity.
        validationTask = AuthenticationService.startValidateRights(this, getContext(), SsoAction.POST_COMMENT, validationTask);
        activity.addTask(validationTask);
    }

    private void fillComments(List<Comment> comments) {
        LinearLayout view = (LinearLayout) findViewById(R.id.scrollview);
        // Only allow 1 thread at a time to access the single instance of SimpleDateFormat
        synchronized (sdf) {
            for (Comment comment : comments) {
                CommentView commentView = new CommentView(getContext(), comment, sdf);
                view.addView(commentView);
            }
        }
    }

    @Override
    protected void drawAlternative(Canvas canvas) {
        // do nothing, no text is shown when there is no content
    }

    @Override
    protected int getSpinnerYPosition() {
        return AppConfig.screenHeight / 2;
    }

    public void sendButtonPressed() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the dialog appears.
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

        // The dialog is indeterminate and cancellable, so back or a tap outside reaches onCancel,
        // which cancels the post.
        progressDialog = ProgressDialog.show(getContext(), "", getResources().getString(R.string.comment_post_busy), true, true);
        progressDialog.setOnCancelListener(this);

        postCommentTask = new PostCommentTask(getContext(), content.getArticleId(), commentInput.getText().toString()) {

            @Override
            protected void onPostExecute(Boolean result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (commentInput != null) {
                    // The input is kept on failure so the text can be sent again; the toast shows
                    // in either case.
                    if (result) {
                        commentInput.setText("");
                    }
                }

                int messageStringId = result ? R.string.comment_post_succes : R.string.comment_post_failed;
                String serverResponse = context.getString(messageStringId);

                Toast.makeText(context, serverResponse, Toast.LENGTH_LONG).show();
            }

        };
        activity.addTask(postCommentTask);
        postCommentTask.execute();

        // The event is logged when posting starts, not when it succeeds.
        AppState.getInstance().trackEvent("Social", "Comments: commentaar posten", "");
    }

    public void doSsoAction(boolean actionAlreadyDone) {
        // do nothing here
    }

    public void cancelSsoAction() {
        if (commentInput != null) {
            commentInput.clearFocus();
        }
    }

    /**
     * Called from the activity to make sure potential dialogs do not stick around.
     */
    public void onPause() {
        if (progressDialog != null) {
            // Only the dialog is dismissed here; the posting task is not cancelled.
            progressDialog.dismiss();
        }
    }

    /**
     * Called when the special progress dialog during posting is cancelled by the user (via back or tap outside). Will try to cancel the posting task.
     */
    public void onCancel(DialogInterface progressDialog) {
        AsyncTaskUtil.cancel(postCommentTask);
    }

}
