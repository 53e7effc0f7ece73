package be.pellatix.android.news.data;

import android.os.AsyncTask;

import be.pellatix.android.news.exceptions.TaskCancelledException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Content is the result type built from the downloaded XML. The thrown exceptions match those of
 * DataProvider's parsing methods.
 */
public interface IDPPContentProvider<Content>
{
    /**
     * Downloads an xml file from the url
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws TaskCancelledException
     */
    Content download(String strUrl, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException;

}
