/*
 * Models one article body part as an id, a type string and a name-to-value map that templates
 * read.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A part of an article body (TITLE, PARAGRAPH, PHOTO ...) with its variables for the template.
 */
public class DPPArticleComponent implements Serializable {

    private long id;
    private String type;
    /**
     * Values are typed Object, but addVar only stores strings.
     */
    private Map<String, Object> vars = new HashMap<String, Object>();

    public DPPArticleComponent() {
    }

    public DPPArticleComponent(long id, String type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getVars() {
        return vars;
    }

    /**
     * Returns the stored value's toString, or null when the name is absent or maps to null; a
     * non-String value put in through getVars comes back as its toString text.
     */
    public String getVar(String name) {
        Object value = vars.get(name);
        return value == null ? null : value.toString();
    }

    public void addVar(String name, String value) {
        vars.put(name, value);
    }
}
