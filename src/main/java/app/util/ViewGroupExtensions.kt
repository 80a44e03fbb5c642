package app.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-binding layout with this group as parent. */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean): ViewDataBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, this, attachToRoot)
