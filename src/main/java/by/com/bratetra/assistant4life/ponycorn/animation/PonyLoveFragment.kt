/*
 * Runs a shake-to-win game screen whose visible frame, animations, texts and host toolbar color
 * follow the status string of a PonyRog supplied by PonyRogViewModel. onCreateView hides every
 * state frame, starts three background Lottie animations, builds the view model and registers a
 * layout listener on ccLayout; observeRogState then subscribes to the view model's active-win
 * data, and applyRogState turns each state into UI. One Handler carries all delayed runnables and
 * is emptied in onDestroyView and onDetach. The ShakeDetector in soundController is started and
 * stopped from the visibility and lifecycle callbacks, and host calls go through hostCallback.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.binding.PonyLoveFragmentBinding
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper
import by.com.bratetra.assistant4life.ponycorn.cloud.ShakeDetector
import by.com.bratetra.assistant4life.ponycorn.cloud.ShakeListener
import by.com.bratetra.assistant4life.ponycorn.cloud.ToolColorController
import by.com.bratetra.assistant4life.ponycorn.di.PonyViewModelFactories
import by.com.bratetra.assistant4life.ponycorn.models.PonyRog
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyRogViewModel
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class PonyLoveFragment: Fragment() {

    /**
     * Filled in pixels from the default display in onCreateView; the state handlers below measure
     * a fresh Point of their own instead of reading this one.
     */
    val screenSize     : Point     = Point()

    internal lateinit var viewModel: PonyRogViewModel

    /**
     * Cleared in onCreateView and onDetach; every lifecycle call goes through a safe call, so
     * nothing happens while it is null.
     */
    internal var soundController: ShakeDetector? = null
    /**
     * onResume restarts the detector only when this is true, whereas setUserVisibleHint starts it
     * without checking.
     */
    internal var rewardReady      : Boolean      = false
    /**
     * Set only by applyRogState when statusHorse is "Premium" and never set back to false here, so
     * once set it selects premium animations for the "waiting" and "ready" states and in
     * playExitSequence for the rest of the fragment's life.
     */
    private var isPremium        : Boolean      = false
    /**
     * Created in onCreateView; setUserVisibleHint checks isInitialized because a pager can deliver
     * the hint before the view exists.
     */
    internal lateinit var binding  : PonyLoveFragmentBinding
    /**
     * Built with the no-argument constructor in onCreateView, so it posts to the looper of the
     * thread that creates the view.
     */
    internal lateinit var handler  : Handler

    /**
     * Set in onAttach only when the host activity implements ToolColorController, and dropped in
     * onDetach so the detached activity is not kept.
     */
    internal var hostCallback     : ToolColorController?       = null
    /**
     * onPause pauses it only while running and onResume resumes it only if it is paused, so a set
     * that was never started is left alone.
     */
    private var animatorSet      : AnimatorSet?                = null

    val multiplayer2 : Float by lazy { 2.0f }

    internal val soundListener: ShakeListener = GameStartListener(this)
    /**
     * Kept in a field so the same instance is registered on ccLayout's tree observer in each
     * onCreateView.
     */
    private val layoutListener = LayoutReadyListener(this)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolColorController) {
            hostCallback = context
        }
    }

    /**
     * Resets every state flag to false, so no state frame shows until applyRogState receives a
     * status; only the start text is shown at first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PonyLoveFragmentBinding.inflate(inflater, container, false)
        binding.showTextStart = true
        val rogFactory = PonyViewModelFactories.createRogFactory(requireContext())

        binding.showLottieFrame = false
        binding.showStartFrame = false
        binding.showLinesLayout = false
        binding.showLottieEnd = false
        binding.showBottomLayout = false

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        handler = Handler()
        // Display size in pixels, e.g. 1080 by 1920 on such a phone, and the same value is kept
        // for the rest of the fragment.
        activity!!.windowManager.defaultDisplay.getSize(screenSize)

        // In each background view the composition and animator listeners are added before
        // setAnimation, so they are already registered when the new composition arrives.
        binding.lottieStart.apply {
            addLottieOnCompositionLoadedListener(FitWidthLoadedListener(this, this@PonyLoveFragment))
            addAnimatorListener(LoopAnimatorListener(this))
            setAnimation("start.json")
        }

        binding.lottieLines.apply {
            addLottieOnCompositionLoadedListener(FitWidthAltLoadedListener(this, this@PonyLoveFragment))
            addAnimatorListener(LoopAnimatorListenerAlt(this))
            setAnimation("lights.json")
        }
        binding.lottieCloud.apply {
            addLottieOnCompositionLoadedListener(FitWidthSecondLoadedListener(this, this@PonyLoveFragment))
            addAnimatorListener(LoopAnimatorListenerSecond(this))
            setAnimation("clouds.json")
        }

        // Releases a detector left over from an earlier view before the reference is dropped.
        soundController?.clearViews()
        soundController = null

        // Scoping to the fragment rather than its view keeps the same view model when the view is
        // recreated.
        viewModel = ViewModelProviders.of(this, rogFactory) .get(PonyRogViewModel::class.java)

        // A global layout listener fires after layout passes, when ccLayout's measured size is
        // available.
        binding.ccLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // handler is lateinit, so this assumes onCreateView has run at least once before detach.
        handler.removeCallbacksAndMessages(null)
        hostCallback = null
        soundController = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only stops listening; showing the fragment again does not restart the detector here.
        if (hidden) {
            soundController?.stopListening()
        }
    }

    override fun onPause() {
        super.onPause()
        soundController?.stopListening()
        if (animatorSet?.isRunning == true) animatorSet?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (rewardReady) soundController?.startListening()
        if (animatorSet?.isPaused == true) animatorSet?.resume()
    }

    // check fragment visibility
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            soundController?.stopListening()
        } else {
            soundController?.startListening()
            AnalyticsHelper.sendGAScreenView("Подарки-Понидарки. Игра")
            if (::binding.isInitialized) hostCallback?.let {
                if(binding.showLinesLayout == true) {
                    it.changeToolColor(2)
                } else {
                    it.changeToolColor(0)
                }
            }
        }
    }

    /**
     * The runnable runs 4 s later unless the handler is cleared first by onDestroyView or
     * onDetach.
     */
    internal fun scheduleDelayedExit(){
        handler.postDelayed(ObserveRogRunnable(this), 4000)
    }

    /**
     * Cancels the example animation, slides textLayout down, then replays lottieFrame once with
     * the win scene and plays host music 2.
     */
    internal fun playExitSequence() {
        with(binding.exampleView) { if (isAnimating) cancelAnimation() }
        AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_down).also {
            it.setAnimationListener(WinAnimationListener(this))
            binding.textLayout.startAnimation(it)
        }

        binding.lottieFrame.apply {
            if(isAnimating) { cancelAnimation() }
            // Clears the listeners attached for the "ready" state so they do not fire again for
            // the win composition.
            removeAllLottieOnCompositionLoadedListener()
            removeAllAnimatorListeners()
            if (isPremium) {
                setAnimation("shake_scenes.json")
            } else {
                setAnimation("win.json")
            }
            // Zero repeats plays the win scene exactly once.
            repeatCount = 0
            playAnimation()
            // Added after playAnimation has started, so it only sees events from this playback
            // onward.
            addAnimatorListener(LoopFrameAnimatorListener(this))
        }
        hostCallback?.playMusic(2)
        // These delays are measured from the same moment: the vibrate runnable runs at 1.2 s and
        // the action runnable at 2.2 s. Both are cleared in onDestroyView and onDetach.
        handler.postDelayed(VibrateRunnable(this), 1200)
        handler.postDelayed(ActionRunnable(this), 2200)
    }

    /**
     * Must run after onCreateView: viewLifecycleOwner is unavailable without a view, and binding
     * to it removes the observer when the view is destroyed.
     */
    fun observeRogState(){
        with(Point()) {
            // Display size is measured at call time and handed to WinObserver together with this
            // fragment.
            activity!!.windowManager.defaultDisplay.getSize(this)
            viewModel.getActiveWin().observe(
                viewLifecycleOwner,
                WinObserver<Any>(this@PonyLoveFragment, this)
            )
        }
    }
    /**
     * Flags map states to frames: "ready" and "clear" show lottieFrame; "closed", "unpaid" and
     * "g4" show the start frame; "error" shows the lines layout; "waiting" shows lottieEnd. For an
     * unknown status all four flags become false and the else branch does nothing.
     */
    internal fun applyRogState(ponyState: PonyRog) {
        with(ponyState) {
            if (statusHorse == "Premium") {
                isPremium = true
            }
            binding.showLottieFrame = status == "ready" || status == "clear"
            binding.showStartFrame = status == "closed" || status == "unpaid" || status == "g4"
            binding.showLinesLayout = status == "error"
            binding.showLottieEnd = status == "waiting"
            // x and y here are display width and height in pixels, used below for padding, sizes
            // and offsets.
            with(Point()) {
                activity!!.windowManager.defaultDisplay.getSize(this)
                when (status) {
                    "error" -> { // Error
                        hostCallback?.changeToolColor(2)
                        binding.textLayout.visibility = View.GONE
                        binding.imagePonyError.apply {
                            addLottieOnCompositionLoadedListener(
                                LottieFitCopyListener(
                                    this,
                                    this@PonyLoveFragment,
                                    this@with
                                )
                            )
                            setAnimation("error_b.json")
                        }
                        // In every state an empty server text falls back to a built-in message;
                        // the same pattern is used for both lines of text.
                        binding.mainTextError.text =
                            if (mainText.isNotEmpty()) mainText else "Произошла ошибка"
                        binding.additionalTextError.text =
                            if (addText.isNotEmpty()) addText else "Ой, что-то пошло не так. Возвращайся чуть позже и попробуй еще!"
                    }
                    "waiting" -> {
                        binding.lottieEnd.apply {
                            addLottieOnCompositionLoadedListener(
                                PrizeOffsetLoadedListener(
                                    this,
                                    this@PonyLoveFragment,
                                    this@with
                                )
                            )
                            // Premium sets its background before forcing color 2, and strips the
                            // text backgrounds so the full-screen animation shows through.
                            if (isPremium) {
                                hostCallback?.setPremiumBackground()
                                setAnimation("wait_premium.json")
                                hostCallback?.changeToolColor(2, true)
                                binding.exampleView.visibility = View.INVISIBLE
                                binding.mainText.setBackgroundResource(0)
                                binding.additionalText.setBackgroundResource(0)
                            } else {
                                setAnimation("ojidanie.json")
                            }

                        }
                        binding.mainText.text =
                            if (mainText.isNotEmpty()) mainText else "Нужно подождать"
                        binding.additionalText.text =
                            if (addText.isNotEmpty()) addText else "Понирог накапливает понидарки для следующего розыгрыша"
                        hostCallback?.playMusic(4)
                    }
                    "closed" -> { // Close
                        // With a 1080 by 1920 display the left padding is 360 px and the bottom
                        // padding 240 px.
                        binding.imageUfo.setPadding(
                            x / 3,
                            0,
                            resources.getDimension(R.dimen.layout_margin).toInt(),
                            y / 8
                        )
                        // The cast below requires this drawable to be an animation-list, otherwise
                        // it throws ClassCastException.
                        binding.imageUfo.imageResource = R.drawable.anim_pony_complete
                        (binding.imageUfo.drawable as AnimationDrawable).start()
                        binding.mainText.setPadding(resources.getDimension(R.dimen.layout_ptext_left_right).toInt(), y / 8, resources.getDimension(R.dimen.layout_ptext_left_right).toInt(), resources.getDimension(R.dimen.layout_ptext_bottom).toInt())

                        binding.mainText.text =
                            if (mainText.isNotEmpty()) mainText else "Акция завершена"
                        binding.additionalText.text =
                            if (addText.isNotEmpty()) addText else "Период проведения акции закончился, следите за новостями, это еще не все :)"

                        // The moon view is a square 1.6 times the screen width (1728 px at 1080
                        // wide), starting one screen height below and 450 px left, then rising in
                        // 1 s to translationY of minus a quarter width (-270 px).
                        AppCompatImageView(requireActivity()).also {
                            binding.fragFrame.addView(
                                it,
                                FrameLayout.LayoutParams(
                                    (1.6 * x).toInt(),
                                    (1.6 * x).toInt(),
                                    Gravity.CENTER_HORIZONTAL
                                )
                            )
                            it.scaleType = ImageView.ScaleType.FIT_CENTER
                            it.setImageResource(R.drawable.ic_moon)
                            it.translationX = (-x / 2.4).toFloat()
                            it.translationY = y.toFloat()
                            it.animate()
                                .setDuration(1000)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .translationY((-x / 4f))
                                .start()
                        }
                    }
                    "unpaid" -> { // Unpaid
                        binding.lottieAnimationView.apply {
                            addLottieOnCompositionLoadedListener(
                                LottieFitListener(
                                    this,
                                    this@PonyLoveFragment,
                                    this@with
                                )
                            )
                            setAnimation("dolg.json")
                        }
                        // A full-size city image is added behind and enlarged 1.3 times around its
                        // center.
                        AppCompatImageView(requireActivity()).also {
                            binding.fragFrame.addView(
                                it,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Gravity.CENTER_HORIZONTAL
                                )
                            )
                            it.setImageResource(R.drawable.ic_city)
                            it.scaleX = 1.3f
                            it.scaleY = 1.3f
                        }
                        binding.mainText.setPadding(resources.getDimension(R.dimen.layout_ptext_left_right).toInt(), y / 8, resources.getDimension(R.dimen.layout_ptext_left_right).toInt(), resources.getDimension(R.dimen.layout_ptext_bottom).toInt())
                        binding.mainText.text =
                            if (mainText.isNotEmpty()) mainText else "Вы в задолженности"
                        // Only the server text is parsed as HTML, so it may carry markup; the
                        // fallback is plain text.
                        binding.additionalText.text =
                            if (addText.isNotEmpty()) Html.fromHtml(addText) else "Только абоненты без задолженностей могут играть с конём"
                        // Tapping the end layout leaves this screen through navigateToDrawer.
                        binding.endLayout.onClick { navigateToDrawer(this@PonyLoveFragment) }
                    }
                    "g4" -> {
                        // Same slide-out as playExitSequence, but its end is handled by
                        // AnimationEndListener; the current state is passed to the listener of the
                        // ended scene.
                        with(binding.exampleView) { if (isAnimating) cancelAnimation() }
                        AnimationUtils.loadAnimation(
                            activity,
                            R.anim.translate_bottom_down
                        ).also {
                            it.setAnimationListener(AnimationEndListener(this@PonyLoveFragment))
                            binding.textLayout.startAnimation(it)
                        }

                        binding.lottieAnimationView.apply {
                            addLottieOnCompositionLoadedListener(
                                CompositionLoadedListener(
                                    this@PonyLoveFragment,
                                    this@with,
                                    ponyState
                                )
                            )
                            setAnimation("ended.json")
                        }
                    }
                    "ready" -> {
                        // The win listener gets the display size so the main scene can be fitted
                        // when its composition loads.
                        binding.lottieFrame.apply {
                            addLottieOnCompositionLoadedListener(
                                WinAnimationLoadedListener(
                                    this,
                                    this@PonyLoveFragment,
                                    this@with
                                )
                            )
                            if (isPremium) {
                                hostCallback?.setPremiumBackground()
                                setAnimation("main_seq.json")
                                hostCallback?.changeToolColor(2, true)
                                binding.exampleView.visibility = View.INVISIBLE
                                binding.mainText.setBackgroundResource(0)
                                binding.additionalText.setBackgroundResource(0)
                            } else {
                                setAnimation("pony_static.json")
                            }
                        }
                        binding.mainText.text = if (mainText.isNotEmpty()) mainText else "Потрясите телефон, и выиграйте приз"
                        binding.additionalText.text =
                            if (addText.isNotEmpty()) addText else "Понирог припрятал в себе понидарки, теперь вы знаете что делать"
                    }
                    "clear" -> {
                        // Goes straight to the exit sequence with no text or animation setup of
                        // its own.
                        playExitSequence()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Pending runnables are removed before the view is torn down so none of them touches the
     * binding afterwards.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object
}
