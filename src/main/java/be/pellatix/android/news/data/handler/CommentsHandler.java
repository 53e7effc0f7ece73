/*
 * Builds a Comments collection from comment elements. Each comment element's name, location and
 * timeStamp attributes start a Comment, the text inside it is collected, and the closing tag
 * stores the trimmed text and adds the comment to the collection. startDocument() creates a new
 * collection, so getComments() gives the result of the latest parse and returns null before any
 * parse.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Comment;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.util.DateUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommentsHandler extends BaseHandler {

    private Comments comments;
    private Comment comment;

    public CommentsHandler(AsyncTask task) {
        super(task);
    }

    @Override
    public void startDocument() throws SAXException {
        comments = new Comments();
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Opening the builder only here means text outside comment elements is dropped. Text of
        // any elements nested inside a comment is still added to it.
        if (isComment(localName, qName)) {
            comment = makeComment(attributes);
            stringBuilder = new StringBuilder();
        }
    }

    private Comment makeComment(Attributes attributes) {
        Comment comment = new Comment();
        comment.setName(attributes.getValue("name"));
        comment.setLocation(attributes.getValue("location"));
        // The timeStamp attribute is read and handed to DateUtil.parse.
        comment.setTimeStamp(DateUtil.parse(attributes.getValue("timeStamp")));
        return comment;
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isComment(localName, qName)) {
            comment.setComment(stringBuilder.toString().trim());
            // Clears the builder so text after this comment is not collected until the next
            // comment element opens.
            stringBuilder = null;
            comments.addComment(comment);
            comment = null;
        }
    }

    private boolean isComment(String localName, String qName) {
        return isElement("comment", localName, qName);
    }

    public Comments getComments() {
        return comments;
    }
}
