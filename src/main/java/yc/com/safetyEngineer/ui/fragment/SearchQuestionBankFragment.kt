package yc.com.safetyEngineer.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class SearchQuestionBankFragment : Fragment() {

    companion object {
        fun newInstance(keyword: String?) = SearchQuestionBankFragment().apply {
            arguments = Bundle().apply { putString("keyword", keyword) }
        }
    }
}
