package yc.com.safetyEngineer.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class SearchInformationFragment : Fragment() {

    companion object {
        fun newInstance(keyword: String?) = SearchInformationFragment().apply {
            arguments = Bundle().apply { putString("keyword", keyword) }
        }
    }
}
