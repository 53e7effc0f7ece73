// Stand-in for Hilt's Android entry points (com.google.dagger:hilt-android, not served here; Hilt's Gradle bytecode
// transform can't run under Maven either): an @AndroidEntryPoint fragment gets its @Inject fields when it attaches,
// each made by its type's @Inject constructor, as Hilt's generated base class does for such bindings.
package dagger.hilt.android

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

@Target(AnnotationTarget.CLASS)
annotation class AndroidEntryPoint

object EntryPoints {
    /** Fills the @Inject fields of each @AndroidEntryPoint fragment of [activity] (its children too) as it attaches. */
    fun install(activity: FragmentActivity) = activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f.javaClass.isAnnotationPresent(AndroidEntryPoint::class.java)) inject(f)
            }
        }, true,
    )

    private fun inject(target: Any) = target.javaClass.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
        it.isAccessible = true
        it.set(target, create(it.type))
    }

    private fun create(type: Class<*>): Any {
        val constructor = type.declaredConstructors.single { it.isAnnotationPresent(Inject::class.java) }
        return constructor.newInstance(*constructor.parameterTypes.map(::create).toTypedArray())
    }
}
