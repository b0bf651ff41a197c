/*
 * Hosts a three-tab pager under a toolbar and plays background music. It implements
 * ToolColorController so callers can recolor the chrome, switch tracks or set a premium
 * background. playMusic swaps out the single MediaPlayer field. onPause, onResume and
 * changeToolColor share playingBeforePause to pause a track and resume it later. Once
 * updateSuppressed is set, changeToolColor stops recoloring until setUpdateSuppressed(false) is
 * called.
 */
package by.com.bratetra.assistant4life.ponycorn

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.binding.ResultBinding
import by.com.bratetra.assistant4life.ponycorn.a.PonyPagerAdapter
import by.com.bratetra.assistant4life.ponycorn.cloud.ToolColorController
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.backgroundColorResource

class PonyActivity : AppCompatActivity(), ToolColorController {
    private lateinit var supportToolbar:Toolbar
    private lateinit var tabLayout: TabLayout

    /**
     * Set only when this class pauses a playing track, in onPause or changeToolColor mode 2;
     * onResume restarts the player and clears it.
     */
    private var playingBeforePause = false
    lateinit var player: MediaPlayer
    private lateinit var viewPager:ViewPager
    /**
     * Read when changeToolColor is called, not when its posted block runs, so calls made before a
     * suppressing block executes still recolor.
     */
    private var updateSuppressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var binding: ResultBinding = DataBindingUtil.setContentView(this, R.layout.activity_pony)
        binding.setLifecycleOwner(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle("Подарки-Понидарки")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportToolbar = binding.toolbar
        tabLayout = binding.resultTabs
        viewPager = binding.viewPager
        val pagerAdapter = PonyPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // Opens on index 1, the middle page, rather than the first tab.
        viewPager.currentItem = 1
        // Runs after the adapter is set so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        // Created but not started; playMusic releases it and starts the chosen track.
        player = MediaPlayer.create(this, R.raw.pr_music1)
    }

    override fun onDestroy() {
        // A player-state IllegalStateException is swallowed so super.onDestroy still runs.
        try {
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
        } catch (ignored: IllegalStateException) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        try {
            if (player.isPlaying) {
                player.pause()
                playingBeforePause = true
            }
        } catch (ignored: IllegalStateException) {}
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a track this activity paused itself; a player that was idle stays silent.
        if (playingBeforePause) {
            player.start()
            playingBeforePause = false
        }
    }

    override fun setPremiumBackground() {
        viewPager.setBackgroundResource(R.drawable.bg_premial)
    }

    override fun playMusic(mode: Int) {
        // Modes 1 to 3 map to tracks 1 to 3; any other value, e.g. 0 or 7, plays track 4.
        val musicId = when (mode) {
            1 -> R.raw.pr_music1
            2 -> R.raw.pr_music2
            3 -> R.raw.pr_music3
            else -> R.raw.pr_music4
        }
        try {
            // The previous instance is stopped and released before its replacement is created, so
            // its resources are freed first.
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
        } catch (ignored: IllegalStateException) {}
        player = MediaPlayer.create(this, musicId)
        player.start()
        // Every track loops except the one for mode 3, which plays once.
        player.isLooping = mode != 3
    }

    fun setUpdateSuppressed (suppressed:Boolean) {
        updateSuppressed = suppressed
    }

    override fun changeToolColor(mode: Int, suppressToggle: Boolean) {
        // Modes 0 and 1 use the primary color; any other mode, such as 2 or 3, uses the error-menu
        // color.
        val colorResId = when (mode) {
            0, 1 -> R.color.colorPrimaryP
            else -> R.color.colorErrorMenuP
        }

        // Recolors toolbar, tabs and status bar
        if (!updateSuppressed) supportToolbar.post {
            // With suppressToggle this becomes the last recolor, because later calls skip posting
            // once the flag is set.
            if (suppressToggle) setUpdateSuppressed(true)

            supportToolbar.backgroundColorResource = colorResId
            tabLayout.backgroundColorResource = colorResId

            // statusBarColor only takes effect once the translucent flag is cleared and system-bar
            // backgrounds are enabled.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                val w = window
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Only mode 2 gets a separate status color; mode 3 reuses the error-menu color.
                if (mode == 2) w.statusBarColor = resources.getColor(R.color.colorErrorStatusP)
                else w.statusBarColor = resources.getColor(colorResId)
            }
        }
        // Mode 2 without suppressToggle pauses the music and marks it, so the next onResume
        // restarts the track.
        if (mode == 2 && !suppressToggle) {
            try {
                if (player.isPlaying) {
                    player.pause()
                    playingBeforePause = true
                }
            } catch (ignored: IllegalStateException) {}
        }
    }

}
