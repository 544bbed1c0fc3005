/*
 * Builds an AccountDeletionViewModel, resolving both constructor arguments by type from Koin.
 */
package app.di

import accountdeletion.AccountDeletionViewModel
import org.koin.core.definition.Definition

val AccountDeletionViewModelDefinition: Definition<AccountDeletionViewModel> = {
    AccountDeletionViewModel(get(), get())
}
