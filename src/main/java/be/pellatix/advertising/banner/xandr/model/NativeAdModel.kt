package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A node of a native ad template, as the init config sends it ("type" names the kind).
 */
@Serializable
abstract class NativeAdModel {
    /** Share of the free height the node takes in a column; none keeps its own height. */
    open val weight: Double? = null

    /** What a text node draws its text with. */
    interface AbstractLabel {
        val textColor: Color
        val fontSize: Double
        val fontWeight: Int?
        val fontName: String?
        val lineHeight: Double?
        val minimumFontSize: Double?
        val maxLines: Int
        val shadow: Shadow?
        val width: Double?
        val cornerRadius: Double
        val borderWidth: Double
        val borderColor: Color
        val backgroundColor: Color
        val margin: Spacing
        val padding: Spacing
    }

    interface AbstractButton {
        val cornerRadius: Double
        val size: Size?
        val margin: Spacing
        val backgroundColor: Color
        val borderWidth: Double
        val borderColor: Color
        val textStyle: AbstractLabel
    }

    @Serializable @SerialName("row")
    data class Row(val children: List<NativeAdModel> = emptyList()) : NativeAdModel()

    @Serializable @SerialName("column")
    data class Column(
        val children: List<NativeAdModel> = emptyList(),
        val cornerRadius: Double = 0.0,
        val borderWidth: Double = 0.0,
        val borderColor: Color = Color.Transparent,
        val backgroundColor: Color = Color.Transparent,
        val padding: Spacing = Spacing(),
        val height: Double? = null,
        val width: Double? = null,
    ) : NativeAdModel()

    @Serializable @SerialName("box")
    data class Box(
        val children: List<NativeAdModel> = emptyList(),
        val cornerRadius: Double = 0.0,
        val borderWidth: Double = 0.0,
        val borderColor: Color = Color.Transparent,
        val backgroundColor: Color = Color.Transparent,
        val padding: Spacing = Spacing(),
        val width: Double? = null,
        val height: Double? = null,
    ) : NativeAdModel()

    @Serializable @SerialName("headerText")
    data class HeaderText(
        val text: String = "",
        val font: Font = Font(),
        val lineColor: Color = Color.Transparent,
        val cornerRadius: Double = 0.0,
        val padding: Spacing = Spacing(),
        val borderWidth: Double = 0.0,
        val borderColor: Color = Color.Transparent,
    ) : NativeAdModel()

    @Serializable @SerialName("label")
    data class Label(
        val text: String = "",
        override val textColor: Color = Color.Black,
        override val fontSize: Double = 14.0,
        override val fontWeight: Int? = null,
        override val fontName: String? = null,
        override val lineHeight: Double? = null,
        override val minimumFontSize: Double? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val width: Double? = null,
        override val cornerRadius: Double = 0.0,
        override val borderWidth: Double = 0.0,
        override val borderColor: Color = Color.Transparent,
        override val backgroundColor: Color = Color.Transparent,
        override val margin: Spacing = Spacing(),
        override val padding: Spacing = Spacing(),
    ) : NativeAdModel(), AbstractLabel

    /** A label whose text is HTML; its links open on a tap. */
    @Serializable @SerialName("richLabel")
    data class RichLabel(
        val text: String = "",
        override val textColor: Color = Color.Black,
        override val fontSize: Double = 14.0,
        override val fontWeight: Int? = null,
        override val fontName: String? = null,
        override val lineHeight: Double? = null,
        override val minimumFontSize: Double? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val width: Double? = null,
        override val cornerRadius: Double = 0.0,
        override val borderWidth: Double = 0.0,
        override val borderColor: Color = Color.Transparent,
        override val backgroundColor: Color = Color.Transparent,
        override val margin: Spacing = Spacing(),
        override val padding: Spacing = Spacing(),
    ) : NativeAdModel(), AbstractLabel

    /** Shows the validation error of the lead form field named by [validationKey]; "{error}" in [text] stands for it. */
    @Serializable @SerialName("validationLabel")
    data class ValidationLabel(
        val validationKey: String = "",
        val text: String = "{error}",
        override val textColor: Color = Color.Black,
        override val fontSize: Double = 12.0,
        override val fontWeight: Int? = null,
        override val fontName: String? = null,
        override val lineHeight: Double? = null,
        override val minimumFontSize: Double? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val width: Double? = null,
        override val cornerRadius: Double = 0.0,
        override val borderWidth: Double = 0.0,
        override val borderColor: Color = Color.Transparent,
        override val backgroundColor: Color = Color.Transparent,
        override val margin: Spacing = Spacing(),
        override val padding: Spacing = Spacing(),
    ) : NativeAdModel(), AbstractLabel

    /** [action] "openLeadform" opens the ad's lead form, "submitLeadform" checks its page and goes on; none opens the ad. */
    @Serializable @SerialName("button")
    data class Button(
        val text: String = "",
        val url: String? = null,
        val action: String? = null,
        override val cornerRadius: Double = 0.0,
        override val size: Size? = null,
        override val margin: Spacing = Spacing(),
        override val backgroundColor: Color = Color.Transparent,
        override val borderWidth: Double = 0.0,
        override val borderColor: Color = Color.Transparent,
        override val textStyle: Label = Label(),
    ) : NativeAdModel(), AbstractButton

    @Serializable @SerialName("image")
    data class Image(
        val url: String? = null,
        val internalImage: String? = null,
        val contentMode: ContentMode = ContentMode.fill,
        val cornerRadius: Double = 0.0,
        val padding: Spacing = Spacing(),
        val size: Size? = null,
        val borderWidth: Double = 0.0,
        val borderColor: Color = Color.Transparent,
        val backgroundColor: Color = Color.Transparent,
    ) : NativeAdModel()

    @Serializable @SerialName("space")
    data class Space(val size: Int = 0) : NativeAdModel()

    @Serializable @SerialName("line")
    data class Line(val color: Color = Color.Black, val padding: Spacing = Spacing()) : NativeAdModel()

    /** One page for each of the ad's carousel items, drawn from [page] with that item's texts, image and click. */
    @Serializable @SerialName("carousel")
    data class Carousel(
        val page: NativeAdModel? = null,
        val pageWidth: Double = 300.0,
        val pageSpacing: Double = 0.0,
        val horizontalPadding: Double = 0.0,
        val cornerRadius: Double = 0.0,
        val padding: Spacing = Spacing(),
        val borderWidth: Double = 0.0,
        val borderColor: Color = Color.Transparent,
        val indicator: CarouselIndicator? = null,
    ) : NativeAdModel() {
        @Serializable
        sealed class CarouselIndicator {
            /** "top" or "bottom" of the pager. */
            abstract val position: String

            /** A bar filled up to the current page. */
            @Serializable @SerialName("progress")
            data class Progress(
                override val position: String = "bottom",
                val padding: Spacing = Spacing(),
                val color: Color = Color.Black,
                val trackColor: Color = Color.Transparent,
            ) : CarouselIndicator()
        }
    }

    /** A bottom sheet of [pages], shown from the ad's "openLeadform" button on. */
    @Serializable @SerialName("leadform")
    data class Leadform(
        val pages: List<NativeAdModel> = emptyList(),
        val backgroundColor: Color = Color.White,
        val margin: Spacing = Spacing(),
    ) : NativeAdModel()

    /** A text field whose value goes out under [name]; with a [validationKey] it is checked for its [inputType]. */
    @Serializable @SerialName("leadformInput")
    data class LeadformInput(
        val name: String = "",
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val validationKey: String? = null,
        val lines: Int = 1,
        val cornerRadius: Double = 0.0,
        val borderWidth: Double = 1.0,
        val borderColor: Color = Color.Black,
        val textColor: Color = Color.Black,
        val backgroundColor: Color = Color.White,
        val errorStyle: ErrorStyle? = null,
        val margin: Spacing = Spacing(),
        val padding: Spacing = Spacing(),
    ) : NativeAdModel()

    /** A tick box whose value goes out under [name]; with a [validationKey] it must be ticked. */
    @Serializable @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        val name: String = "",
        val validationKey: String? = null,
        val color: Color = Color.Black,
        val errorColor: Color? = null,
        val cornerRadius: Double = 0.0,
        val padding: Spacing = Spacing(),
    ) : NativeAdModel()

    @Serializable @SerialName("linearGradient")
    data class LinearGradient(val colors: List<String> = emptyList()) : NativeAdModel()

    /** A video ad played through IMA; the ad's VAST comes with the ad response. */
    @Serializable @SerialName("video")
    class Video : NativeAdModel()

    /** A state of the video ad that its overlays show or hide on. */
    @Suppress("EnumEntryName")
    @Serializable
    enum class VideoCondition { visible, loading, playing, muted, error, ready, ended, playable }

    /** The time left in the video ad, drawn as a label; it shows while one of [visibilityConditions] holds, or always when they name none. */
    @Serializable @SerialName("videoCountdown")
    data class VideoCountdown(
        val visibilityConditions: List<VideoCondition> = emptyList(),
        val size: Size? = null,
        override val textColor: Color = Color.White,
        override val fontSize: Double = 12.0,
        override val fontWeight: Int? = null,
        override val fontName: String? = null,
        override val lineHeight: Double? = null,
        override val minimumFontSize: Double? = null,
        override val maxLines: Int = 1,
        override val shadow: Shadow? = null,
        override val width: Double? = null,
        override val cornerRadius: Double = 0.0,
        override val borderWidth: Double = 0.0,
        override val borderColor: Color = Color.Transparent,
        override val backgroundColor: Color = Color.Transparent,
        override val margin: Spacing = Spacing(),
        override val padding: Spacing = Spacing(),
    ) : NativeAdModel(), AbstractLabel

    /** The video ad's mute toggle: shown while one of [visibility] holds, always when it names none; its icons are SVG texts. */
    @Serializable @SerialName("videoMute")
    data class VideoMute(
        val visibility: List<VideoCondition> = emptyList(),
        val size: Size? = null,
        val padding: Spacing = Spacing(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()

    /** Any kind this SDK version does not know. */
    @Serializable
    class Default : NativeAdModel()
}

/** A named native ad layout. */
@Serializable
data class NativeTemplate(val id: String, val content: NativeAdModel)

@Serializable
data class Spacing(val left: Double = 0.0, val top: Double = 0.0, val right: Double = 0.0, val bottom: Double = 0.0)

@Serializable
data class Size(val width: Double? = null, val height: Double? = null)

@Serializable
data class Font(val name: String? = null, val size: Double = 14.0, val color: Color = Color.Black)

@Serializable
data class Shadow(val color: Color = Color.Black, val offset: Offset? = null, val blurRadius: Double = 0.0) {
    @Serializable
    data class Offset(val x: Double = 0.0, val y: Double = 0.0)
}

/** How a lead form field looks while it holds a validation error. */
@Serializable
data class ErrorStyle(val borderColor: Color? = null, val textColor: Color? = null)

@Suppress("EnumEntryName")
enum class ContentMode { fit, fill }

/** A colour as the config writes it, "#RRGGBB" or "#AARRGGBB". */
@Serializable(with = Color.HexSerializer::class)
data class Color(val argb: Int) {
    companion object {
        val Transparent = Color(0)
        val Black = Color(0xFF000000.toInt())
        val White = Color(0xFFFFFFFF.toInt())
    }

    object HexSerializer : KSerializer<Color> {
        override val descriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString("#%08X".format(value.argb))
        override fun deserialize(decoder: Decoder): Color {
            val hex = decoder.decodeString().removePrefix("#")
            return Color((if (hex.length == 6) "FF$hex" else hex).toLong(16).toInt())
        }
    }
}
