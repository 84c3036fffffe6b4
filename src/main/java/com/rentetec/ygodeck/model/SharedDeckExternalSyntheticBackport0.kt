package com.rentetec.ygodeck.model
