/*
 * Shows an IMA video ad in Compose by hosting an ImaManager, which is itself an Android View,
 * through AndroidView. The manager is created on first composition and stored in the shared
 * VideoState, so later compositions reuse it and ads are requested once. Layout callbacks compare
 * the view's window bounds with the visible display frame and pause or resume playback when the
 * in-view flag changes. Releasing the view pauses playback and clears that flag.
 */
package banner.viewmodel

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import adlistener.AdResponseListener

import be.pellatix.advertising.video.ima.ImaManager
import videoplayer.VideoState

class VideoViewModel(
	private val nativeAdModel: NativeAdModel.Video,
	private val adResponseListener: AdResponseListener,
	videoState: VideoState,
	adTag: String?,
	autoplay: Boolean,
	muted: Boolean,
	lifecycle: Lifecycle,
) : BaseViewModel() {

	private var videoState = videoState
	private var adTag = adTag
	private var autoplay = autoplay
	private var muted = muted
	private val lifecycle = lifecycle

	@Composable
	override fun ComposedView(modifier: Modifier) {
		val context = LocalContext.current
		// Created only while the shared state holds no manager, so recomposition never builds a
		// second one; autoplay drives both startOnLoad and playOnLoad.
		if (videoState.imaManager.value == null) {
			videoState.imaManager.value = ImaManager.createManager(
				context = context,
				adResponseListener = adResponseListener,
				videoState = videoState,
				adResponse = adTag,
				startOnLoad = autoplay,
				playOnLoad = autoplay,
				lifecycle = lifecycle,
			).apply {
				requestAds()
			}
		}

		// Non-null here, because it either existed already or was assigned just above.
		ImaManagerView(content = videoState.imaManager.value!!)
	}

	@Composable
	fun ImaManagerView(content: ImaManager) {
		// Reading this state's value during composition subscribes the composable, so it
		// recomposes when isVisible flips.
		val visibleState = remember { videoState.isVisible }
		// if not visible then we still don't want to add the video to the compose tree
		if (!isVisibleState(visibleState)) return

		val callback = { coords: LayoutCoordinates -> updateVisibility(content, coords) }

		AndroidView(
			// The already created manager is the view itself.
			factory = { content },
			// The modifier for the root View.
			modifier = Modifier.onGloballyPositioned(callback),
			onReset = { },
			onRelease = {
				content.onPlaybackPaused()
				videoState.isInView.value = false
			}
		)
	}

	private fun isVisibleState(state: MutableState<Boolean>) = state.value

	private fun updateVisibility(imaManager: ImaManager, layoutCoordinates: LayoutCoordinates) {
		val isViewVisible = isViewVisible(layoutCoordinates, imaManager)
		// Acts only on a change, so repeated layout callbacks while the view stays in place do not
		// resend pause or resume.
		if (videoState.isInView.value != isViewVisible) {
			if (isViewVisible) {
				imaManager.onPlaybackResumed()
			} else {
				imaManager.onPlaybackPaused()
			}
			videoState.isInView.value = isViewVisible
		}
	}

	private fun isInViewport(viewport: androidx.compose.ui.geometry.Rect, screenLimit: Rect): Boolean {
		// Compares vertical overlap only: bounds from 900 to 1300 against a frame from 0 to 1000
		// overlap because 900 < 1000 and 0 < 1300. Edges that merely touch do not count.
		return viewport.top < (screenLimit.bottom) && (screenLimit.top) < viewport.bottom
	}

	private fun isViewVisible(layoutCoordinates: LayoutCoordinates, view: View): Boolean {
		// Detached coordinates, or a view with no part visible on screen, count as not visible
		// before the viewport check.
		if (!layoutCoordinates.isAttached) return false

		val intersects = view.getGlobalVisibleRect(Rect())
		if (!intersects) return false

		val screenLimit = Rect()
		@Suppress("DEPRECATION")
		view.getWindowVisibleDisplayFrame(screenLimit)

		val bounds = layoutCoordinates.boundsInWindow()

		return isInViewport(bounds, screenLimit)
	}
}
