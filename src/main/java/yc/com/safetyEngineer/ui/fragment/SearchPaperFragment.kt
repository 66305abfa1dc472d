package yc.com.safetyEngineer.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class SearchPaperFragment : Fragment() {

    companion object {
        fun newInstance(keyword: String?) = SearchPaperFragment().apply {
            arguments = Bundle().apply { putString("keyword", keyword) }
        }
    }
}
