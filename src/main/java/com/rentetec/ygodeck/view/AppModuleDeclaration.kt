/*
 * Registers the whole dependency graph into a module the caller passes in. Koin builds a single on
 * first lookup unless told otherwise, so the order of these lines doesn't decide construction
 * order. Each get() is resolved by the type the constructor expects, at the moment the instance is
 * made.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.service.AdServiceAdmob
import com.rentetec.ygodeck.service.SupabaseService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The app's Koin graph: services are singles (MainActivity observes the same Control that
 * NetService drives), the date format is made anew for each user, view models are per owner.
 */
fun appModuleDeclaration(module: Module) {
    module.apply {
        single(definition = AnalyticDefinition)
        single(definition = SharedPreferencesDefinition)
        single(definition = DbAdapterDefinition)
        single(definition = NetServiceDefinition)
        single(definition = ViewPoolDefinition)
        single(definition = BillingServiceFactory)
        single(definition = ControlFactory)
        // Bound under the AdService type, so anything that asks for AdService receives this
        // implementation. Its second argument is whichever single matches that parameter's type.
        single<AdService> { AdServiceAdmob(androidContext(), get()) }
        // The one constructor argument is looked up by type among the definitions above.
        single { SupabaseService(get()) }
        // factory returns a fresh instance on every injection, so no two users share one
        // formatter's mutable state.
        factory(definition = SimpleDateFormatFactory)

        // Each requesting ViewModelStoreOwner gets its own instance, kept as long as that store
        // lives.
        viewModel(definition = MainVmFactory)
        viewModel(definition = DashVmFactory)
        viewModel(definition = DbVmFactory)
        viewModel(definition = UpdaterVmFactory)
        viewModel(definition = SettingVmFactory)
        viewModel(definition = CardListVmFactory)
        viewModel(definition = CollVmFactory)
        viewModel(definition = DeckListVmFactory)
        viewModel(definition = DeckVmFactory)
        viewModel(definition = SummaryVmFactory)
        viewModel(definition = CalcVmDefinition)
        viewModel(definition = CardDetailVmDefinition)
        viewModel(definition = GameMenuVmDefinition)
        viewModel(definition = GameVmDefinition)
        viewModel(definition = PlayVmDefinition)
        viewModel(definition = RematchVmDefinition)
        viewModel(definition = ShareDeckVmDefinition)
        viewModel(definition = ShareDecksVmDefinition)
        viewModel(definition = SharedCardListVmDefinition)
        viewModel(definition = SuggestCardListVmDefinition)
        viewModel(definition = TopDecksVmDefinition)
    }
}
