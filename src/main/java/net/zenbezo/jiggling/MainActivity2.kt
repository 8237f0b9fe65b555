/*
 * Lists the stored memos and opens MemoActivity either to add a memo, passing on the day label and
 * total received from MainActivity, or to open an existing memo by its id. The list is rebuilt
 * from the memos table in onCreate and again in onResume, so changes made in MemoActivity show on
 * return.
 */
package net.zenbezo.jiggling

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class MainActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        supportActionBar?.hide()

        val date: String? = intent.getStringExtra("date")
        val addtime: String? = intent.getStringExtra("addtime")

        val backButton = findViewById<Button>(R.id.back)
        val addButton = findViewById<Button>(R.id.add)
        val listView = findViewById<ListView>(R.id.listView)

        setListViewAdapter(listView)

        backButton.setOnClickListener {
            finish()
        }
        addButton.setOnClickListener {
            val memoIntent = Intent(this, MemoActivity::class.java)
            memoIntent.putExtra("dataS", date)
            memoIntent.putExtra("addtimeS", addtime)
            startActivity(memoIntent)
        }

        listView.setOnItemClickListener {
            adapterView, view, i, l ->
            val memoIntent = Intent(this, MemoActivity::class.java)
            // getItemId gives the memo's database id, sent as a Long under "id" rather than the
            // row position.
            memoIntent.putExtra("id", listView.adapter.getItemId(i))
            startActivity(memoIntent)
        }
    }

    override fun onResume() {
        super.onResume()

        val listView = findViewById<ListView>(R.id.listView)

        setListViewAdapter(listView)
    }

    fun setListViewAdapter(listView : ListView){
        // DBから表データを取得してカーソルを作成し、その内容をListViewに表示する
        DBHelper(this).readableDatabase.use {
            db -> //.use は読み終わると自動でcloseしてくれる
            db.query("memos", arrayOf("id", "title", "content"),
            //SQL文におけるSELECT "id", "title", "content" FROM memos
            null, null, null, null, null, null)
            //SQL文におけるWHERE, GROUP BY, HAVING, ORDER BY, LIMIT句に該当
            .use {
            cursor -> //.use はcursorをcloseしてくれる
            val itemList = ArrayList<ListItem>()
            // An empty table makes moveToFirst false, which leaves the list empty while an adapter
            // is still set.
            if(cursor.moveToFirst()){
                for(i in 1..cursor.count){
                    // Columns are read by index, so 0, 1 and 2 must match the order of the
                    // projection passed to query.
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val content = cursor.getString(2)

                    itemList.add(ListItem(id,title,content))
                    cursor.moveToNext()
                }
            }
                listView.adapter = CustomListAdapter(this, itemList, R.layout.list_item)
            }
        }
    }
}
