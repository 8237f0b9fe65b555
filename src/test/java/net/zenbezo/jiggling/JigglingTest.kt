/*
 * Drives the app under Robolectric by launching it, then starting each later activity from the
 * Intent that the previous one queued, so every screen is reached as a user would reach it. The
 * start helper builds and sets up whatever class the intent names; launch, next and memoList are
 * built on it. Tests share state with the app through its SharedPreferences files and the memos
 * table, which save and rows write and read directly. Stopwatch time passes only when the paused
 * main looper is advanced with idleFor, and expected texts are built from today's date.
 */
package net.zenbezo.jiggling

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** Each job of the app, run from the launcher through the Intents that its buttons start. */
@RunWith(RobolectricTestRunner::class)
class JigglingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    /**
     * dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so % 7 turns Sunday into index 0 and
     * Monday into index 1 of the seven-character string.
     */
    private val yobi = "日月火水木金土"[today.dayOfWeek.value % 7] + "曜日"
    /**
     * The two spaces must match the now_date text exactly, because the same string is compared
     * against memo titles and Intent extras.
     */
    private val day = "$yobi  $today"

    /**
     * The type argument is never checked against the class named in the intent, so a wrong T only
     * fails where the caller uses the activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    private fun launch(): MainActivity =
        start<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()

    /**
     * nextStartedActivity removes the intent from the queue, so a second call on the same activity
     * returns the next queued one, or null, which makes component!! throw.
     */
    private fun <T : Activity> next(from: Activity): ActivityController<T> = start(shadowOf(from).nextStartedActivity)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The order is start, stop, reset, intent; the Boolean lists in the tests follow it.
     */
    private fun Activity.enabled() =
        listOf(R.id.start_button, R.id.stop_button, R.id.reset_button, R.id.intent_button).map { findViewById<View>(it).isEnabled }

    /**
     * Without idleFor the clock does not move between the two clicks, and the run would add
     * nothing.
     */
    private fun run(main: Activity, seconds: Long) {
        main.click(R.id.start_button)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        main.click(R.id.stop_button)
    }

    private fun prefs(key: Int) = app.getSharedPreferences(app.getString(key), Activity.MODE_PRIVATE)

    /**
     * Input holds milliseconds; for example 3_723_000 is 3723 s, which is 1 h 2 min 3 s and shows
     * as 01:02:03. commit writes synchronously, so the values are stored before launch reads them.
     */
    private fun save(total: Long, date: String) {
        prefs(R.string.preference_file_key).edit().putLong("Input", total).commit()
        prefs(R.string.preference_file_key2).edit().putString("Input2", date).commit()
    }

    /**
     * Reads the table directly, bypassing the list UI, and formats each row as "id title content"
     * in id order; use closes both the cursor and the database.
     */
    private fun rows(): List<String> = DBHelper(app).readableDatabase.use { db ->
        db.rawQuery("SELECT id, title, content FROM memos ORDER BY id", null).use { c ->
            List(c.count) { c.moveToNext(); "${c.getInt(0)} ${c.getString(1)} ${c.getString(2)}" }
        }
    }

    private fun memoList(): ActivityController<MainActivity2> = next(launch().apply { click(R.id.intent_button) })

    /** Opens the first row of the memo list, as a click on it does. */
    private fun openFirstMemo(): MemoActivity {
        // performItemClick on position 0 queues the MemoActivity intent on the MainActivity2 that
        // owns the list.
        val list = memoList().get().findViewById<ListView>(R.id.listView)
        list.performItemClick(null, 0, 0)
        return next<MemoActivity>(list.context as Activity).get()
    }

    @Test
    fun launchShowsTodayAndSavedTotal() {
        save(3_723_000, today.toString())
        val main = launch()
        assertEquals(day, main.text(R.id.now_date))
        assertEquals("01:02:03", main.text(R.id.add_time))
    }

    @Test
    fun newDayWritesTheTotalAsMemoAndRestartsAtZero() {
        // A stored date that is not today makes launch store the old total as a memo titled with
        // today's text, then start from zero; that is why five more seconds show 00:00:05 and not
        // 01:02:08.
        save(3_723_000, "2020-01-01")
        val main = launch()
        assertEquals(listOf("1 $day 01:02:03"), rows())
        // A relaunch before any stop writes no second memo.
        launch()
        assertEquals(1, rows().size)
        run(main, 5)
        assertEquals("00:00:05", main.text(R.id.add_time))
    }

    @Test
    fun stopwatchAddsRunToTotalAndSavesIt() {
        val main = launch()
        main.click(R.id.start_button)
        assertEquals(listOf(false, true, false, false), main.enabled())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        main.click(R.id.stop_button)
        assertEquals("00:00:05", main.text(R.id.add_time))
        assertEquals(listOf(true, false, true, true), main.enabled())
        // The total is stored in milliseconds, so it is divided by 1000 to compare whole seconds.
        assertEquals(5L, prefs(R.string.preference_file_key).getLong("Input", 0) / 1000)
        assertEquals(today.toString(), prefs(R.string.preference_file_key2).getString("Input2", null))
        // The third preferences file stores the weekday text on its own.
        assertEquals(yobi, prefs(R.string.preference_file_key3).getString("Input3", null))

        // A relaunch on the same day keeps the total and writes no second memo.
        assertEquals("00:00:05", launch().text(R.id.add_time))
        assertEquals(1, rows().size)
    }

    @Test
    fun totalAddsUpAcrossRuns() {
        val main = launch()
        run(main, 2)
        run(main, 3)
        assertEquals("00:00:05", main.text(R.id.add_time))
        assertEquals(5L, prefs(R.string.preference_file_key).getLong("Input", 0) / 1000)
    }

    @Test
    fun resetZeroesTotalAndLeavesOnlyStart() {
        val main = launch()
        run(main, 5)
        main.click(R.id.reset_button)
        assertEquals("00:00:00", main.text(R.id.add_time))
        assertEquals(listOf(true, false, false, false), main.enabled())
        // A fresh launch that shows zero proves that reset also wrote the zero to storage.
        assertEquals("00:00:00", launch().text(R.id.add_time))
    }

    @Test
    fun intentButtonOpensMemoListWithDateAndTotal() {
        val main = launch()
        run(main, 5)
        main.click(R.id.intent_button)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, intent.component!!.className)
        assertEquals(day, intent.getStringExtra("date"))
        assertEquals("00:00:05", intent.getStringExtra("addtime"))
    }

    @Test
    fun memoListShowsEveryRowAndIsRebuiltOnReturn() {
        val controller = memoList()
        val list = controller.get().findViewById<ListView>(R.id.listView)
        // Builds every row through the adapter's getView and joins the three text views, so the
        // check sees what the list displays.
        fun shown() = List(list.adapter.count) { i ->
            val row = list.adapter.getView(i, null, list)
            listOf(R.id.text_id, R.id.text_title, R.id.content).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        // With no stored date, the first launch has already written a zero-total memo, so every
        // memo test begins with row 1.
        assertEquals(listOf("1 $day 00:00:00"), shown())

        controller.get().click(R.id.add)
        next<MemoActivity>(controller.get()).get().click(R.id.save_button)
        // Pausing and resuming makes MainActivity2 rebuild its rows from the database; row 2
        // appears only after this.
        controller.pause().resume()
        assertEquals(listOf("1 $day 00:00:00", "2 $day 00:00:00"), shown())

        controller.get().click(R.id.back)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun addSavesDateAndTotalAsNewMemo() {
        val main = launch()
        run(main, 5)
        main.click(R.id.intent_button)
        val list = next<MainActivity2>(main).get()
        list.click(R.id.add)
        val memo = next<MemoActivity>(list).get()
        assertEquals(day, memo.text(R.id.text_title))
        assertEquals("00:00:05", memo.text(R.id.text_content))
        memo.click(R.id.save_button)
        // The new memo is added as id 2 after the zero memo from launch.
        assertEquals(listOf("1 $day 00:00:00", "2 $day 00:00:05"), rows())
        assertTrue(memo.isFinishing)
    }

    @Test
    fun clickOnRowEditsThatMemo() {
        val memo = openFirstMemo()
        assertEquals(day, memo.text(R.id.text_title))
        assertEquals("00:00:00", memo.text(R.id.text_content))
        memo.findViewById<TextView>(R.id.text_content).text = "edited"
        memo.click(R.id.save_button)
        assertEquals(listOf("1 $day edited"), rows())
        assertTrue(memo.isFinishing)
    }

    @Test
    fun deleteRemovesMemo() {
        val memo = openFirstMemo()
        memo.click(R.id.delete_button)
        assertEquals(emptyList<String>(), rows())
        assertEquals("削除しました", ShadowToast.getTextOfLatestToast())
        assertTrue(memo.isFinishing)
    }

    @Test
    fun backClosesMemoWithoutWriting() {
        val memo = openFirstMemo()
        // The title is changed but never saved, so back must leave the row as it was.
        memo.findViewById<TextView>(R.id.text_title).text = "unsaved"
        memo.click(R.id.back_button)
        assertEquals(listOf("1 $day 00:00:00"), rows())
        assertTrue(memo.isFinishing)
    }
}
