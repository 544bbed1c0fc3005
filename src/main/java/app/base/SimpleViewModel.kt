/*
 * Concrete view model with only the base behaviour, for screens needing nothing more.
 */
package app.base

class SimpleViewModel() : BaseViewModel() {

}
