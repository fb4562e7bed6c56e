/*
 * newInstance stores the url under URL. The view is the fragment_image root with
 * layout_image_content inflated into it, and onViewCreated loads the url into photo_view.
 */
package com.lanrevel.live.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrevel.live.R
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker

/**
 * One page of the photo viewer: shows the image at the "url" argument.
 */
class ImageFragment : BaseFragment<BaseMarker>() {

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_image, container, false) as ViewGroup
        // attachToRoot true nests the content in root, which is returned as the whole view.
        inflater.inflate(R.layout.layout_image_content, root, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns when the arguments or the url are missing, including a null passed to
        // newInstance, leaving the view empty.
        val url = arguments?.getString(URL) ?: return
        // The null-safe call skips loading when the layout has no photo_view.
        view.findViewById<SimpleDraweeView>(R.id.photo_view)?.setImageURI(url)
    }

    companion object {
        const val URL = "url"

        @JvmStatic
        fun newInstance(url: String?): ImageFragment {
            return ImageFragment().apply { arguments = Bundle().apply { putString(URL, url) } }
        }
    }
}
