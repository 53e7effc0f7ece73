/*
 * Lets JavaScript report that an article's end was reached; the id is emitted on a companion-level
 * shared flow that native code collects through onEndReached.
 */
package com.pritefen.analytics

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ArticleAnalyticsModule(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "ArticleAnalyticsModule"

  @ReactMethod
  fun endReached(articleId: String) {
    (currentActivity as? AppCompatActivity)
      ?.lifecycleScope
      ?.launch {
        onEndReachedSharedFlow.emit(articleId)
      }
  }

  companion object {
    /**
     * With no replay or buffer, emit waits for every current collector, and an id emitted while
     * nobody collects is lost.
     */
    private val onEndReachedSharedFlow = MutableSharedFlow<String>()
    val onEndReached = onEndReachedSharedFlow.asSharedFlow()
  }
}
