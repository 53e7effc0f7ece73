// Stand-in for Crashlytics 1.x's CrashlyticsMissingDependencyException (not served).
package com.crashlytics.android;

public class CrashlyticsMissingDependencyException extends RuntimeException {
}
