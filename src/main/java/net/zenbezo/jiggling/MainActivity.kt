/*
 * Tracks time spent per day with a chronometer and keeps the running total in milliseconds in
 * shared preferences, together with the date the total belongs to. On launch, if the saved date is
 * not today, the saved total is first stored as a row in the memos table through DBHelper, and the
 * total then restarts at zero. The start, stop and reset buttons change the total and enable or
 * disable each other. The last button opens MainActivity2 with today's label and total.
 */
package net.zenbezo.jiggling

import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.widget.Button
import android.widget.Chronometer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import java.util.Calendar

class MainActivity : AppCompatActivity() {

    companion object {
        // データベースの設定情報
        private const val TABLE_NAME = "memos"

        /**
         * Converts milliseconds to an HH:MM:SS string by integer division; for example, 3725000 ms
         * gives 1 hour, 2 minutes and 5 seconds, so "01:02:05". Hours do not wrap at 24, so
         * 90000000 ms prints as "25:00:00".
         */
        private fun addtimeString(addtime: Long): String {
            val second = (addtime / 1000 % 60).toInt()
            val minute = (addtime / 1000 / 60 % 60).toInt()
            val hour = (addtime / 1000 / 3600).toInt()

            return String.format("%02d:%02d:%02d", hour, minute, second)
        }
    }

    /**
     * Today's total in milliseconds, loaded from and saved back to the "Input" key of sp.
     */
    private var addtime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val chronometer = findViewById<Chronometer>(R.id.cm)
        val startButton = findViewById<Button>(R.id.start_button)
        val stopButton = findViewById<Button>(R.id.stop_button)
        val resetButton = findViewById<Button>(R.id.reset_button)
        val addTime = findViewById<TextView>(R.id.add_time)
        val nowDate = findViewById<TextView>(R.id.now_date)
        val intentButton = findViewById<Button>(R.id.intent_button)

        startButton.isEnabled = true
        stopButton.isEnabled = false
        resetButton.isEnabled = true
        intentButton.isEnabled = true

        val helper = DBHelper(this)

        // Milliseconds run in the current start–stop session; it is zeroed at each stop, so every
        // start begins from zero.
        var count: Long = 0
        // Today's date as ISO yyyy-MM-dd text, compared as a string with the date saved in sp2. It
        // is taken once, so every handler keeps using the launch day.
        val now = LocalDate.now().toString()
        var yobi = "日曜日"
        val calendar: Calendar = Calendar.getInstance()
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> yobi = "日曜日"
            Calendar.MONDAY -> yobi = "月曜日"
            Calendar.TUESDAY -> yobi = "火曜日"
            Calendar.WEDNESDAY -> yobi = "水曜日"
            Calendar.THURSDAY -> yobi = "木曜日"
            Calendar.FRIDAY -> yobi = "金曜日"
            Calendar.SATURDAY -> yobi = "土曜日"
        }
        val sp: SharedPreferences = getSharedPreferences(
            getString(R.string.preference_file_key), MODE_PRIVATE
        )
        val sp2: SharedPreferences = getSharedPreferences(
            getString(R.string.preference_file_key2), MODE_PRIVATE
        )
        val sp3: SharedPreferences = getSharedPreferences(
            getString(R.string.preference_file_key3), MODE_PRIVATE
        )
        val savedTotal: Long = sp.getLong("Input", 0)
        val savedDate: String? = sp2.getString("Input2", "Nodata")

        nowDate.text = "$yobi  $now"
        addtime = savedTotal
        addTime.text = addtimeString(savedTotal)

        // The stored date differs from today, or is "Nodata" on first run, so the saved total is
        // written as a memo row titled with today's weekday and date, and the running total
        // restarts at zero; today's date and the zero total are saved so it is written only once.
        if (savedDate != now) {
            helper.writableDatabase.use { db ->
                val values = ContentValues()

                values.put("title", "$yobi  $now")
                values.put("Content", addtimeString(savedTotal))

                db.insert(TABLE_NAME, null, values)
            }
            addtime = 0
            addTime.text = addtimeString(addtime)
            sp.edit().putLong("Input", addtime).apply()
            sp2.edit().putString("Input2", now).apply()
        }

        startButton.setOnClickListener {
            // Moving the base back by count makes the chronometer show count milliseconds as
            // already elapsed.
            chronometer.base = SystemClock.elapsedRealtime() - count
            chronometer.start()

            startButton.isEnabled = false
            stopButton.isEnabled = true
            resetButton.isEnabled = false
            intentButton.isEnabled = false

            addTime.text = addtimeString(addtime)
        }
        stopButton.setOnClickListener {
            chronometer.stop()

            // This run's time is the current clock minus the base set at start; a start at 10000
            // and a stop at 13500 add 3500 ms to addtime.
            count = SystemClock.elapsedRealtime() - chronometer.base

            addtime += count

            addTime.text = addtimeString(addtime)

            chronometer.base = SystemClock.elapsedRealtime()
            count = 0

            // The total and today's date are saved together so the next launch can tell whether
            // the total belongs to today; the weekday written to sp3 is not read in this activity.
            val edit: SharedPreferences.Editor = sp.edit()
            edit.putLong("Input", addtime)
            edit.apply()
            val edit2: SharedPreferences.Editor = sp2.edit()
            edit2.putString("Input2", now)
            edit2.apply()
            val edit3: SharedPreferences.Editor = sp3.edit()
            edit3.putString("Input3", yobi)
            edit3.apply()

            startButton.isEnabled = true
            stopButton.isEnabled = false
            resetButton.isEnabled = true
            intentButton.isEnabled = true
        }
        resetButton.setOnClickListener {
            addtime = 0
            sp.edit().putLong("Input", addtime).apply()

            addTime.text = addtimeString(addtime)

            startButton.isEnabled = true
            stopButton.isEnabled = false
            // After a reset, both reset and the history button stay disabled until a stop enables
            // them again.
            resetButton.isEnabled = false
            intentButton.isEnabled = false
        }

        // One Intent is reused, and each click overwrites its date and addtime extras with the
        // current label and formatted total.
        val i: Intent = Intent(this, MainActivity2::class.java)
        intentButton.setOnClickListener {
            i.putExtra("date", "$yobi  $now")
            i.putExtra("addtime", addtimeString(addtime))
            startActivity(i)

        }
    }
}
