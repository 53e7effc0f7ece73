// Stand-in for Google Tag Manager's CustomTagProvider (see TagManager): a function call tag that the container names by class; Tag Manager calls execute with the tag's parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> map);
}
