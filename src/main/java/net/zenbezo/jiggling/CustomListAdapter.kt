/*
 * Shows a fixed list of ListItem rows in a list view by inflating the given row layout and filling
 * its title, content and id text views. getItemId returns each item's own id rather than its
 * position, and the memo list passes that id on when a row is tapped.
 */
package net.zenbezo.jiggling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class CustomListAdapter(
    private val context: Context,
    private val data: List<ListItem>,
    private val resource: Int
) :
    BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): ListItem {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // 該当行のViewが作られていない場合、作る
        val view = view ?: inflater.inflate(resource, null)
        val item = getItem(position)

        view.findViewById<TextView>(R.id.text_title).text = item.title
        view.findViewById<TextView>(R.id.content).text = item.content
        // The layout passed as resource must contain text_title, content and text_id views, or
        // findViewById finds nothing and setting its text throws.
        view.findViewById<TextView>(R.id.text_id).text = item.id.toString()

        return view
    }
}
