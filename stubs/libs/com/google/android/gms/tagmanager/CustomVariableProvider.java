// Stand-in for Google Tag Manager's CustomVariableProvider (see TagManager): a function call variable that the container names by class; Tag Manager reads its value with getValue.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> map);
}
