/*
 * A MotionLayout overlay that steps through a caller-supplied list of label-and-icon states,
 * animating each label out and the next one in. On Android 12 and above it also blurs a chosen
 * container while visible. Callers call setStates, and optionally setContainerToBlur, then drive
 * it from a coroutine with moveToInitialLoadingState and moveToNextLoadingState, and finish with
 * hideAndReset. Each suspend step waits out its animation with delay, so calls made in sequence
 * from one coroutine never overlap. Blur is switched on and off only through onVisibilityChanged.
 */
package com.nornezo.am.dorrolor.components.phoenix.loadingStatus

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.LoadingStatusBinding
import kotlinx.coroutines.delay

class LoadingStatusOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {
    private val binding: LoadingStatusBinding
    /**
     * Null means not started or reset; moveToNextLoadingState then starts from the first state.
     */
    private var currentLoadingState: LoadingStatusState? = null
    /**
     * Until setStates is called, both move functions do nothing.
     */
    private var loadingStates: List<LoadingStatusState>? = null
    private var backgroundContainer: ViewGroup? = null
    private var blurEffect: RenderEffect? = null

    data class LoadingStatusState(@StringRes val labelTextResource: Int, @DrawableRes val labelIconResource: Int)

    init {
        binding = LoadingStatusBinding.inflate(LayoutInflater.from(context), this, true)
        /**
         * Starts hidden until a move function shows it.
         */
        this.visibility = GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This callback also fires when an ancestor's visibility changes; only this view's own
        // change toggles the blur.
        if (changedView !== this) {
            return
        }

        // INVISIBLE neither adds nor removes the blur.
        when (visibility) {
            VISIBLE -> enabledBlurredBackground()
            GONE -> disableBlurredBackground()
        }
    }

    private fun enabledBlurredBackground() {
        // RenderEffect exists only from API 31, so older devices get no blur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        backgroundContainer?.let {
            // A 100 px radius in both directions, with CLAMP extending edge pixels past the
            // bounds.
            blurEffect = RenderEffect.createBlurEffect(
                100.0F, 100.0F,
                Shader.TileMode.CLAMP,
            )
            it.setRenderEffect(blurEffect)
        }
    }

    private fun disableBlurredBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        backgroundContainer?.setRenderEffect(null)
    }

    /**
     * The blur is applied only when visibility changes, so set this before showing the overlay.
     */
    fun setContainerToBlur(container: ViewGroup) {
        backgroundContainer = container
    }

    /**
     * Positions are found with equals on the data class, so equal entries resolve to their first
     * occurrence.
     */
    fun setStates(states: List<LoadingStatusState>) {
        loadingStates = states
    }

    /**
     * jumpToState snaps without animating, yet the full enter duration is still waited.
     */
    private suspend fun resetTransitionToStart() {
        binding.root.jumpToState(R.id.label_start)
        delay(ENTER_ANIMATION_DURATION.toLong())
    }

    private suspend fun triggerEnterAnimation() {
        binding.root.transitionToState(R.id.label_middle, ENTER_ANIMATION_DURATION)
        delay(ENTER_ANIMATION_DURATION.toLong())
    }

    private suspend fun triggerExitAnimation() {
        binding.root.transitionToState(R.id.label_end, EXIT_ANIMATION_DURATION)
        delay(EXIT_ANIMATION_DURATION.toLong())
    }

    /**
     * An empty list makes first throw NoSuchElementException.
     */
    suspend fun moveToInitialLoadingState() {
        loadingStates?.let { list ->
            this.visibility = VISIBLE
            currentLoadingState = list.first()
            updateStatusScreen()
            triggerEnterAnimation()
        }
    }

    suspend fun moveToNextLoadingState() {
        loadingStates?.let { list ->
            this.visibility = VISIBLE
            val current = currentLoadingState
            // With no current state this falls back to the initial state and its enter animation
            // only.
            if (current == null) {
                moveToInitialLoadingState()
                return
            }

            // Comparison is by equals, so the last entry's value ends the sequence.
            if (current == list.last()) {
                // Reached the final loading status, there is nothing more to animate here.
                return
            }

            /*
                Exit animation (directly within the StatusOverlay):
            */

            triggerExitAnimation()

            /*
                Enter animation (directly within the StatusOverlay):
                * Reset the label and transition start position
                * Grab the next loading status state, update the StatusOverlay label
                * Play the animation
            */

            // Reset the label and transition start position
            resetTransitionToStart()

            // Grab the next loading status state, update the StatusOverlay label
            val indexOfCurrent = list.indexOf(currentLoadingState)
            // For states [A, B, C] with current A, index 0 gives next B; one full step waits 200 +
            // 500 + 500 = 1200 ms.
            val indexOfNext = indexOfCurrent + 1
            currentLoadingState = list[indexOfNext]
            updateStatusScreen()

            // Play the animation
            triggerEnterAnimation()
        }
    }

    /**
     * Hiding first removes the blur through onVisibilityChanged; after the exit duration the
     * motion state snaps back to the start for the next showing.
     */
    suspend fun hideAndReset() {
        this.visibility = GONE
        currentLoadingState = null
        delay(EXIT_ANIMATION_DURATION.toLong())
        binding.root.jumpToState(R.id.label_start)
    }

    /**
     * Does nothing when no state is current.
     */
    private fun updateStatusScreen() {
        currentLoadingState?.let {
            binding.loadingStatusScreenIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, it.labelIconResource, null))
            binding.loadingStatusScreenLabel.text = context.getString(it.labelTextResource)
        }
    }

    companion object {
        /**
         * Durations in milliseconds, used both for the transitions and for the matching delays.
         */
        const val ENTER_ANIMATION_DURATION = 500
        const val EXIT_ANIMATION_DURATION = 200
    }
}
