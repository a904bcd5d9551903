package pt.seldelin.medflash.screens.registration

/**
 * Fixed role ids, declared Long so they can be compared with Long values without conversion.
 */
private const val MEDICO_TID: Long = 1118
private const val ESTUDANTE_TID: Long = 1117
