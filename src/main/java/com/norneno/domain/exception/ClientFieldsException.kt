/*
 * An exception carrying an optional FieldError, which is mutable and may be null.
 */
package com.norneno.domain.exception

import com.norneno.data.dto.FieldError

class ClientFieldsException(var fieldError: FieldError?) : Exception()
