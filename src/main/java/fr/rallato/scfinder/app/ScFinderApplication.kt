/*
 * Boots the app process by loading ThreeTen backport time zone data and then starting Koin with
 * every feature's dependency module. Android calls attachBaseContext before onCreate, so MultiDex
 * is installed before the time library or Koin load any classes. The class is abstract, so only a
 * concrete subclass can be instantiated as the application.
 */
package fr.rallato.scfinder.app

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.jakewharton.threetenabp.AndroidThreeTen

import fr.rallato.scfinder.core.di.coreModule
import fr.rallato.scfinder.flipper.flipperModule
import fr.rallato.scfinder.okhttp.getFullNetwork
import fr.rallato.scfinder.analytics.di.analyticsModule
import fr.rallato.scfinder.database.di.databaseModule
import fr.rallato.scfinder.config.di.configModule
import fr.rallato.scfinder.splash.di.splashModule
import fr.rallato.scfinder.soundcloud.di.soundCloudModule
import fr.rallato.scfinder.archives.di.archivesModules
import fr.rallato.scfinder.login.di.loginModule
import fr.rallato.scfinder.home.di.homeModule
import fr.rallato.scfinder.settings.di.settingsModule
import fr.rallato.scfinder.search.di.searchModule
import fr.rallato.scfinder.rateapp.di.rateAppModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

abstract class ScFinderApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before initKoin so that time zone data is ready before any injected object can use
        // it.
        AndroidThreeTen.init(this);
        initKoin()
    }

    private fun initKoin() {
        startKoin {
            // Registers the application context so that module definitions can resolve
            // androidContext().
            androidContext(this@ScFinderApplication)

            // Modules are registered in three groups: core, then infrastructure (debug tooling,
            // network, analytics, database, config), then feature screens. getFullNetwork() is a
            // call, so its module is built here at start-up.
            modules(coreModule)

            modules(
                flipperModule,
                getFullNetwork(),
                analyticsModule,
                databaseModule,
                configModule
            )

            modules(
                splashModule,
                soundCloudModule,
                archivesModules,
                loginModule,
                homeModule,
                settingsModule,
                searchModule,
                rateAppModule
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext is the earliest application hook, so classes in secondary dex files
        // can load by the time onCreate runs.
        MultiDex.install(this)
    }

}
