package com.nornezo.am.dorrolor.components

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.ng42.Res
import com.nornezo.am.dorrolor.components.compose.buttons.ButtonRegularPrimary
import com.nornezo.am.dorrolor.components.compose.theme.JpoiTheme
import com.nornezo.am.dorrolor.components.phoenix.badge.Badge
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularType
import com.nornezo.am.dorrolor.components.phoenix.inline.InlineAlert
import com.nornezo.am.dorrolor.components.phoenix.input.CurrencyInput
import com.nornezo.am.dorrolor.components.phoenix.lists.ListItem
import com.nornezo.am.dorrolor.components.phoenix.lists.RowItemKeyValue
import com.nornezo.am.dorrolor.components.phoenix.notification.Notification
import com.nornezo.am.dorrolor.components.phoenix.notification.NotificationType
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheel
import com.nornezo.am.dorrolor.components.phoenix.sectionTile.SectionHeader
import com.nornezo.am.dorrolor.components.phoenix.status.StatusLabel
import com.nornezo.am.dorrolor.components.phoenix.status.StatusStyle
import com.nornezo.am.dorrolor.components.views.chart.barchart.BarChartData
import com.nornezo.am.dorrolor.components.views.chart.barchart.BarChartView
import com.nornezo.am.dorrolor.components.views.chart.barchart.BarItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The components library's example: puts its views on one screen, prints the texts it shows and
 * saves a PNG of it (target/screens/components.png); every layout binding of the library is
 * inflated once as well. Run it with `mvn -q test -Dtest=ComponentsExample`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1500dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComponentsExample {

    @Test
    fun showComponents() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Res.init(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        fun add(view: View) = column.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = 16 })

        add(SectionHeader(activity).apply { setHeaderText("Components") })
        ButtonRegularType.values().forEach { type ->
            add(ButtonRegular(activity).apply { buttonType = type; text = "Regular ${type.name.lowercase()}" })
        }
        add(ButtonRegular(activity).apply { text = "Loading"; loading = true })
        add(ComposeView(activity).apply { setContent { JpoiTheme { ButtonRegularPrimary("Compose primary", {}, Modifier) } } })
        add(StatusLabel(activity).apply { updateStatus("Paid", StatusStyle.Bold.Success) })
        add(FrameLayout(activity).apply { addView(Badge(activity).apply { count = 120 }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) })
        add(Notification(activity).apply { headerLabel = "Maintenance"; descriptionLabel = "Transfers pause at 22:00."; notificationType = NotificationType.INFORMATION_DISMISSIBLE })
        add(InlineAlert(activity).apply { title = "Balances unavailable"; subtitle = "Try again in a moment."; showErrorView() })
        add(ListItem(activity).apply { title = "Current account"; subTitle = "CH93 0076 2011 6238 5295 7"; status = "Active" })
        add(RowItemKeyValue(activity).apply { leftLabel = "Net market value"; rightValue = "1,204,530.00 CHF" })
        add(CurrencyInput(activity).apply { fieldTypeLabel = "From"; selectedCurrency = "CHF" })
        column.addView(PickerWheel(activity).apply { setPickerWheelItems(listOf("2024", "2025", "2026")) })
        add(BarChartView(activity).apply { setChartData(BarChartData("Monthly flows", listOf(BarItem("#1565C0", 40, "40k", "Jan"), BarItem("#2E7D32", 64, "64k", "Feb"), BarItem("#E68A00", 24, "24k", "Mar")))) })

        activity.setContentView(ScrollView(activity).apply { addView(column) })
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("== components example")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/components.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: $file)")

        val bindings = File("src/main/java/com/nornezo/am/dorrolor/components/databinding").list()!!
            .map { it.removeSuffix(".java") }.filter { it.endsWith("Binding") }.sorted()
        bindings.forEach { name ->
            Class.forName("com.nornezo.am.dorrolor.components.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(activity), column, false)
        }
        println("== ${bindings.size} layout bindings inflated")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
