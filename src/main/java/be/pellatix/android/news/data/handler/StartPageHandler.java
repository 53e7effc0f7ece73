/*
 * SAX callbacks build one Startpage as elements open and close, while block, column, poll and
 * inPrio track which container is currently open. Containers are attached on their end tag: a
 * column to its block, and a block or poll to the start page's items. Weather, buttons and photo
 * items are attached at once on their start tag. The startpage element has to open first, since
 * the other branches add to that field. getStartpage is read after parsing and is null if no
 * startpage element was seen.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.model.PhotoItem;
import be.pellatix.android.news.model.Poll;
import be.pellatix.android.news.model.PollItem;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.Weather;
import be.pellatix.android.news.util.IntegerUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the start page XML: a startpage element (navigationId, type, subtype, hasLiveEvents)
 * holding weather, prio articles, buttons and the list items (blocks of a big photo, columns or a
 * web view, photo items and polls). An article inside a prio element is a prio article, inside a
 * block its article, inside a column one of its articles.
 */
public class StartPageHandler extends BaseHandler {

    private Startpage startpage;
    private boolean inPrio;
    private Block block;
    private Column column;
    private Poll poll;

    public StartPageHandler(AsyncTask task) {
        super(task);
    }

    public Startpage getStartpage() {
        return startpage;
    }

    @Override
    protected void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (isElement("startpage", localName, qName)) {
            // A second startpage element replaces the first, dropping everything parsed into it.
            startpage = new Startpage();
            startpage.setNavigationId(attributes.getValue("navigationId"));
            startpage.setType(attributes.getValue("type"));
            startpage.setSubtype(attributes.getValue("subtype"));
            // parseBoolean gives true only for "true" in any letter case, so a missing attribute
            // gives false.
            startpage.setHasLiveEvents(Boolean.parseBoolean(attributes.getValue("hasLiveEvents")));
        } else if (isElement("weather", localName, qName)) {
            Weather weather = new Weather();
            weather.setType(attributes.getValue("type"));
            weather.setLocation(attributes.getValue("location"));
            weather.setTemp(attributes.getValue("temp"));
            startpage.setWeather(weather);
        } else if (isElement("prio", localName, qName)) {
            inPrio = true;
        } else if (isElement("button", localName, qName)) {
            Button button = new Button();
            button.setType(attributes.getValue("type"));
            button.setSubType(attributes.getValue("subType"));
            button.setIcon(attributes.getValue("icon"));
            button.setContent(attributes.getValue("content"));
            startpage.addButton(button);
        } else if (isElement("block", localName, qName)) {
            block = new Block();
            // valueOf needs the type to match a BlockType constant name exactly. A missing or
            // unknown type throws.
            block.setType(Block.BlockType.valueOf(attributes.getValue("type")));
            block.setTitle(attributes.getValue("title"));
            block.setUrl(attributes.getValue("url"));
        } else if (isElement("column", localName, qName)) {
            column = new Column();
            column.setWidth(IntegerUtil.parseIntSilently(attributes.getValue("width")));
        } else if (isElement("article", localName, qName)) {
            // Where the article goes depends on which containers are open at this moment.
            addArticle(makeArticle(attributes));
        } else if (isElement("photoitem", localName, qName)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setTitle(attributes.getValue("title"));
            photoItem.setPhoto(attributes.getValue("photo"));
            startpage.addItem(photoItem);
        } else if (isElement("poll", localName, qName)) {
            // The pollitems that follow are added to this poll until its end tag.
            poll = new Poll();
            poll.setId(IntegerUtil.parseIntSilently(attributes.getValue("id")));
            poll.setTitle(attributes.getValue("title"));
        } else if (isElement("pollitem", localName, qName)) {
            PollItem item = new PollItem();
            item.setId(IntegerUtil.parseIntSilently(attributes.getValue("id")));
            item.setTitle(attributes.getValue("title"));
            item.setValue(IntegerUtil.parseIntSilently(attributes.getValue("value")));
            // Items keep document order in the poll's list.
            poll.getPollItems().add(item);
        }
    }

    @Override
    protected void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement("prio", localName, qName)) {
            inPrio = false;
        } else if (isElement("column", localName, qName)) {
            // The column goes to the block open at its end tag. Clearing it sends later articles
            // in the same block to the block itself.
            block.getColumns().add(column);
            column = null;
        } else if (isElement("block", localName, qName)) {
            startpage.addItem(block);
            // Clearing block stops later articles from replacing this block's article.
            block = null;
        } else if (isElement("poll", localName, qName)) {
            // A poll is attached only at its end tag, once all its items are in.
            startpage.addItem(poll);
            poll = null;
        }
    }

    /**
     * Prio wins over any open column or block, and within a block an open column takes the article
     * before the block does. An article outside all three is dropped. A column appends articles in
     * order, while a block keeps only the last one it sees.
     */
    private void addArticle(Article article) {
        if (inPrio) {
            startpage.addPrioArticle(article);
        } else if (column != null) {
            column.getArticles().add(article);
        } else if (block != null) {
            block.setArticle(article);
        }
    }

    private Article makeArticle(Attributes attributes) {
        Article article = new Article();
        // The id attribute is required and must be a decimal long; a missing or non-numeric id
        // makes parseLong throw NumberFormatException.
        article.setId(Long.parseLong(attributes.getValue("id")));
        article.setTitle(attributes.getValue("title"));
        article.setNrOfComments(attributes.getValue("nrOfComments"));
        // Category and photo are only made when their attributes exist, so an article may have
        // neither.
        if (attributes.getValue("category") != null) {
            Channel category = new Channel();
            category.setName(attributes.getValue("category"));
            article.setCategory(category);
        }
        if (attributes.getValue("photo") != null) {
            Photo photo = new Photo();
            photo.setUrl(attributes.getValue("photo"));
            article.addPhoto(photo);
        }
        return article;
    }
}
