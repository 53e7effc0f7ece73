package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A node of a native ad template, as the init config sends it ("type" names the kind).
 */
@Serializable
abstract class NativeAdModel {
    @Serializable @SerialName("row")
    data class Row(val children: List<NativeAdModel> = emptyList()) : NativeAdModel()

    @Serializable @SerialName("column")
    data class Column(val children: List<NativeAdModel> = emptyList()) : NativeAdModel()

    @Serializable @SerialName("box")
    data class Box(val children: List<NativeAdModel> = emptyList(), val backgroundColor: String? = null) : NativeAdModel()

    @Serializable @SerialName("headerText")
    data class HeaderText(val text: String = "") : NativeAdModel()

    @Serializable @SerialName("label")
    data class Label(val text: String = "") : NativeAdModel()

    @Serializable @SerialName("button")
    data class Button(val text: String = "", val url: String? = null) : NativeAdModel()

    @Serializable @SerialName("image")
    data class Image(val url: String? = null) : NativeAdModel()

    @Serializable @SerialName("space")
    data class Space(val size: Int = 0) : NativeAdModel()

    @Serializable @SerialName("linearGradient")
    data class LinearGradient(val colors: List<String> = emptyList()) : NativeAdModel()

    /** Any kind this SDK version does not know. */
    @Serializable
    class Default : NativeAdModel()
}

/** A named native ad layout. */
@Serializable
data class NativeTemplate(val id: String, val content: NativeAdModel)
