/*
 * Shows one memo for editing and writes it back to the memos table through DBHelper. An id extra
 * of 0 marks a new memo; any other id loads that row's title and content over the text prefilled
 * from the dataS and addtimeS extras. Save updates the row with that id or inserts a new one,
 * delete removes the row with that id, and each of the three buttons ends the activity.
 */
package net.zenbezo.jiggling

import android.content.ContentValues
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class MemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memo)
        supportActionBar?.hide()

        val helper = DBHelper(this)
        val titleEditText = findViewById<EditText>(R.id.text_title)
        val contentEditText = findViewById<EditText>(R.id.text_content)
        val currentId = intent.getLongExtra("id",0)
        val extraTitle: String? =intent.getStringExtra("dataS")
        val extraContent: String? =intent.getStringExtra("addtimeS")
        titleEditText.setText(extraTitle.toString())
        contentEditText.setText(extraContent.toString())
        if(currentId!=0L) {
            // The query returns at most one row because of the limit "1", and use closes the
            // cursor and the database even if reading throws.
            helper.readableDatabase.use { rdb ->
                rdb.query(
                    TABLE_NAME,
                    arrayOf("id", "title", "content"),
                    "id = ?",
                    arrayOf(currentId.toString()),
                    null,
                    null,
                    null,
                    "1"
                ).use { c ->
                    if (c.moveToFirst()) {
                        // Indexes follow the projection order: 0 is id, 1 is title and 2 is
                        // content.
                        titleEditText.setText(c.getString(1))
                        contentEditText.setText(c.getString(2))
                    }
                }
            }
        }

        // Save button
        findViewById<Button>(R.id.save_button).setOnClickListener {
            // Each click opens and closes its own writable connection, so finish runs only after
            // use has closed it.
            helper.writableDatabase.use { wdb ->
                val values = ContentValues().apply {
                    put("title", titleEditText.text.toString())
                    put("Content", contentEditText.text.toString())
                }
                if (currentId != 0L) {
                    wdb.update(TABLE_NAME, values, "id = ?", arrayOf(currentId.toString()))
                } else {
                    wdb.insert(TABLE_NAME, null, values)
                }
            }
            finish()
        }
        //削除ボタン
        findViewById<Button>(R.id.delete_button).setOnClickListener {
            helper.writableDatabase.use { wdb ->
                wdb.delete(TABLE_NAME, "id = ?", arrayOf(currentId.toString()))
                Toast.makeText(this, "削除しました", Toast.LENGTH_SHORT).show()
            }
            finish()
        }
        //戻るボタン
        findViewById<Button>(R.id.back_button).setOnClickListener {
            finish()
        }

    }
    companion object{
        /**
         * The query, update, insert and delete calls all use this table name.
         */
        const val TABLE_NAME = "memos"
    }
}
