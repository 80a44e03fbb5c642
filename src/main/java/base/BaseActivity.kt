/*
 * Base activity that inflates layoutResId with data binding and sets it as its content. Subclasses
 * may read binding only after super.onCreate, because the lateinit field throws before that.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Activity whose content is the data-binding layout [layoutResId]; the binding is set in onCreate.
 */
abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutResId: Int

    lateinit var binding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
    }
}
