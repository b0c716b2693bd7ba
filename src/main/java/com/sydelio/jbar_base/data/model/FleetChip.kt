/*
 * Pairs one FleetAndLoaderModel with a mutable list of other entries; Serializable, as both parts
 * are.
 */
package com.sydelio.jbar_base.data.model

import com.sydelio.jbar_base.data.api.model.FleetAndLoaderModel

import java.io.Serializable

data class FleetChip(
    val item: FleetAndLoaderModel,
    val children: ArrayList<FleetAndLoaderModel>
) : Serializable
